package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

/** Stand-in for the CSJ mediation host's value helper: the default value of a class. */
public final class MediationValueUtil {
    public static Object checkClassType(Class cls) {
        if (cls == boolean.class || cls == Boolean.class) return false;
        if (cls == int.class || cls == Integer.class) return 0;
        if (cls == long.class || cls == Long.class) return 0L;
        if (cls == float.class || cls == Float.class) return 0f;
        return cls == double.class || cls == Double.class ? 0.0 : null;
    }
}
