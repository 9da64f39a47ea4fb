package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's banner ad: what a load hands over. */
public final class KsBannerAd {
}
