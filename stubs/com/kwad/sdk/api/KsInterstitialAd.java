package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's interstitial ad: what a load hands over. */
public final class KsInterstitialAd {
}
