package com.bumptech.glide;

import S1.w_2;
import kotlin.jvm.functions.Function1;

/** Stand-in for kotlinx-serialization's buildSerialDescriptor: a descriptor of the given kind filled by builder. */
public final class e {
    public static Q1.g_2 T(String serialName, Object kind, Object[] typeParameters, Function1<Object, ?> builder) {
        w_2 descriptor = new w_2(serialName, 0);
        descriptor.kind = kind;
        builder.invoke(descriptor);
        return descriptor;
    }
}
