package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the GDT SDK's express-ad view: a plain View whose render reports to its loader's listener; it keeps the prices and notices it is sent. */
public class NativeExpressADView extends View implements LADI {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extra = new HashMap<>();
    public int ecpm = -1;
    public int bidEcpm;
    public int winPrice;
    public int lossReason;
    public boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Reports success at once unless destroyed, with no rendering done.
     */
    public void render() {
        if (destroyed) {
            listener.onRenderFail(this);
        } else {
            listener.onRenderSuccess(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    public int getECPM() {
        return ecpm;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    /**
     * Keeps only the reason; the price and adnId are ignored.
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        lossReason = reason;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extra;
    }

    @Override
    public boolean isValid() {
        return !destroyed;
    }
}
