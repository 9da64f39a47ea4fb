package kotlin.jvm.internal;

public final class o_2 {
    public static Object t(Class<?> cls, Object component) {
        try {
            return cls.getClassLoader().loadClass("dagger.hilt.EntryPoints")
                    .getMethod("get", Object.class, Class.class).invoke(null, component, cls);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
