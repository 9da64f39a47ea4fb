package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou SDK's entry: hands out a load manager. */
public final class KsAdSDK {
    public static KsLoadManager getLoadManager(Context context) {
        return new KsLoadManager(context.getApplicationContext());
    }
}
