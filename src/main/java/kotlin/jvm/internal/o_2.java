package kotlin.jvm.internal;

import android.content.Context;
import config.ThemeConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class o_2 {
    public static void V(Object view, Object function0) throws ReflectiveOperationException {
        ClassLoader loader = function0.getClass().getClassLoader();
        Function1<Object, Object> action = v -> ((Function0<?>) function0).invoke();
        loader.loadClass("androidx.core.view.ViewKt").getMethod("doOnLayout", loader.loadClass("android.view.View"), Function1.class).invoke(null, view, action);
    }

    public static void c(Object imageView, int i) throws ReflectiveOperationException {
        imageView.getClass().getMethod("setColorFilter", int.class).invoke(imageView, i);
    }

    public static void f(String message, boolean value) {
        if (!value) throw new IllegalStateException(message);
    }

    public static ThemeConfig w(Context context) {
        return new ThemeConfig(context);
    }

    public static Object t(Class<?> cls, Object component) {
        try {
            return cls.getClassLoader().loadClass("dagger.hilt.EntryPoints")
                    .getMethod("get", Object.class, Class.class).invoke(null, component, cls);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
