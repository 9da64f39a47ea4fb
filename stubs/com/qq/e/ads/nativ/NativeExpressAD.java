package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for the GDT SDK's express-ad loader: a numeric position id gets the number of views asked for, else onNoAD. */
public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onNoAD(AdError adError);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Calls the listener before returning and yields exactly count views, unlike the real SDK,
     * which answers later from the network.
     */
    public void loadAD(int count) {
        AdError error = NativeUnifiedAD.check(posId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        List<NativeExpressADView> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            NativeExpressADView view = new NativeExpressADView(context, listener);
            view.getExtraInfo().put("request_id", UUID.randomUUID().toString());
            list.add(view);
        }
        listener.onADLoaded(list);
    }
}
