package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's ad request. */
public final class KsScene {
    final String posId;
    final int adNum, width, height;

    public KsScene(String posId, int adNum, int width, int height) {
        this.posId = posId;
        this.adNum = adNum;
        this.width = width;
        this.height = height;
    }
}
