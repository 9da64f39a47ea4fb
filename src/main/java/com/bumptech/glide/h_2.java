package com.bumptech.glide;

import java.util.LinkedHashMap;

public final class h_2 {
    public final LinkedHashMap<String, Boolean> a = new LinkedHashMap<>();
}
