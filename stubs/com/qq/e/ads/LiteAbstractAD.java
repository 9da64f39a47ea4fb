package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the GDT ad SDK's base ad: its eCPM (as set, 0 if not) and extra info with each load's "request_id". */
public abstract class LiteAbstractAD {
    /**
     * Stays 0 until a caller sets it, whereas the real SDK fills the eCPM from the ad it loaded.
     */
    public int ecpm;
    private final Map<String, Object> extraInfo = new HashMap<>();

    protected void loaded() {
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public int getECPM() { return ecpm; }

    public Map<String, Object> getExtraInfo() { return extraInfo; }
}
