package kotlin.jvm.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.core.view.ViewKt;
import com.lvxingetch.luyj.services.RecorderService;
import config.ThemeConfig;
import dagger.hilt.EntryPoints;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class o_2 {
    public static void V(Object view, Object function0) {
        ViewKt.doOnLayout((View) view, v -> {
            ((Function0<?>) function0).invoke();
            return Unit.INSTANCE;
        });
    }

    public static void c(Object imageView, int i) {
        ((ImageView) imageView).setColorFilter(i);
    }

    public static void f(String message, boolean value) {
        if (!value) throw new IllegalStateException(message);
    }

    public static ThemeConfig w(Context context) {
        return new ThemeConfig(context);
    }

    public static void W(Context context) {
        context.startService(new Intent(context, RecorderService.class));
    }

    public static String G(Context context) {
        return "otg:";
    }

    public static void f0(Context context, Exception exception) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, exception.toString(), Toast.LENGTH_LONG).show());
    }

    public static void m0(Context context, int id, int length) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, id, length).show());
    }

    public static Object t(Class<?> cls, Object component) {
        return EntryPoints.get(component, cls);
    }
}
