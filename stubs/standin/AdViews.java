package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Helper of the ad SDK stand-ins: checks an ad id, answers on the main thread, builds an ad's plain view. */
public final class AdViews {
    public static String noAdReason(String id) {
        if (id == null || id.isEmpty()) return "empty ad id";
        return id.matches("\\d+") ? null : "no ad for id " + id;
    }

    public static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static View make(Context context, int color, String label, Runnable show, Runnable click, Runnable close) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(color);
        view.addView(text(context, label, 28), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView closeView = text(context, "Close ×", 18);
        closeView.setPadding(32, 32, 32, 32);
        closeView.setTag("close");
        closeView.setOnClickListener(v -> close.run());
        view.addView(closeView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> click.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                show.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    private static TextView text(Context context, String label, int size) {
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(size);
        return text;
    }
}
