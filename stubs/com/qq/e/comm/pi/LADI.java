package com.qq.e.comm.pi;

import java.util.Map;

/** Stand-in for the GDT SDK's LADI: an ad's extra info and whether it can still be shown. */
public interface LADI {
    Map<String, Object> getExtraInfo();

    boolean isValid();
}
