package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's reward video ad: what a load hands over. */
public final class KsRewardVideoAd {
}
