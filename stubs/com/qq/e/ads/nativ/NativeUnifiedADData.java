package com.qq.e.ads.nativ;

/** Stand-in for the GDT SDK's unified-native ad data: one loaded ad. */
public class NativeUnifiedADData {
}
