package com.qq.e.ads.nativ;

/** Stand-in for the GDT SDK's unified-native ad data: one loaded ad of a position id. */
public class NativeUnifiedADData {
    public final String posId;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }
}
