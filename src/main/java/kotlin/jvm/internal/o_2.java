package kotlin.jvm.internal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import androidx.core.view.ViewKt;
import config.ThemeConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class o_2 {
    public static void V(View view, Object function0) {
        ViewKt.doOnLayout(view, v -> {
            ((Function0<?>) function0).invoke();
            return Unit.INSTANCE;
        });
    }

    public static void c(ImageView imageView, int i) {
        imageView.setColorFilter(i);
    }

    public static void f(String message, boolean value) {
        if (!value) throw new IllegalStateException(message);
    }

    public static ThemeConfig w(Context context) {
        return new ThemeConfig(context);
    }
}
