package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT SDK's unified-native loader: a numeric position id gets the number of ads asked for, else onNoAD. */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    static AdError check(String posId) {
        return posId == null || !posId.matches("\\d+") ? new AdError(4001, "invalid posId: " + posId) : null;
    }

    /**
     * Answers before returning with exactly count empty ads, unlike the real network load.
     */
    public void loadData(int count) {
        AdError error = check(posId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        List<NativeUnifiedADData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new NativeUnifiedADData());
        }
        listener.onADLoaded(list);
    }
}
