/*
 * Carries one KsNativeAd in a public mutable field, which stays null until a caller assigns it.
 */
package ks.mediation;

import com.kwad.sdk.api.KsNativeAd;

public final class NativeAdHolder {
    public KsNativeAd ad;
}
