/*
 * Reads one value from a KsNativeMediationAd so that class can fetch it on the executor with a
 * timeout. Kind 0 gives the video width, 1 the height, 2 the video URL (only with custom video),
 * and any other kind the llsid. Each outer case switches on kind again, and because the outer case
 * already fixes the value, only one inner branch can run.
 */
package ks.mediation;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoInfoCallable implements Callable<Object> {

    public final int kind;
    public final KsNativeMediationAd owner;

    public VideoInfoCallable(KsNativeMediationAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final Object call() {
        // "" is the URL result when custom video is off or there is no ad; the llsid branch
        // replaces it, possibly with null.
        String result = "";
        KsNativeMediationAd ref = owner;

        switch (kind) {
            case 0:

                Integer width = null;

                switch (kind) {
                    // For kind 0 only this inner branch runs, and a missing ad gives 0 instead of
                    // null.
                    case 0:
                        KsNativeAd tempAd = ref.ksAd;
                        if(tempAd != null) {
                            width = tempAd.getVideoWidth();
                        } else {
                            width = 0;
                        }
                        break;

                    default:
                        KsNativeAd wAd = ref.ksAd;
                        if(wAd != null) {
                            width = wAd.getVideoHeight();
                        } else {
                            width = 0;
                        }
                }
                return width;


            case 1:

                Integer height = null;

                switch (kind) {
                    case 0:
                        KsNativeAd hAd = ref.ksAd;
                        if(hAd != null) {
                            height = hAd.getVideoWidth();
                        } else {
                            height = 0;
                        }
                        break;
                    // For kind 1 only this default branch runs, so the height comes from
                    // getVideoHeight, and a missing ad gives 0.
                    default:
                        KsNativeAd hAd2 = ref.ksAd;
                        if(hAd2 != null) {
                            height = hAd2.getVideoHeight();
                        } else {
                            height = 0;
                        }
                }
                return height;


            case 2:

                switch (kind) {
                    // For kind 2, custom video decides; getVideoUrl's result, which may be null,
                    // replaces "".
                    case 2:
                        if(ref.isUseCustomVideo()) {
                            KsNativeAd urlAd = ref.ksAd;
                            if(urlAd != null) {
                                result = urlAd.getVideoUrl();
                            }
                        }
                        break;

                    default:
                        result = ref.getLlsid();
                }

                return result;


            default:

                switch (kind) {
                    case 2:
                        if(ref.isUseCustomVideo()) {
                            KsNativeAd urlAd = ref.ksAd;
                            if(urlAd != null) {
                                result = urlAd.getVideoUrl();
                            }
                        }
                        break;

                    // Kinds 3 and above reach this default and read the llsid; for example, kind 3
                    // from code 8147 returns getLlsid(), which is null when there is none.
                    default:
                        result = ref.getLlsid();
                }

                return result;
        }
    }
}
