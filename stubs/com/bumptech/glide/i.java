package com.bumptech.glide;

/** Stand-in for a not-null check: a throws NullPointerException on null. */
public final class i {
    public static void a(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
