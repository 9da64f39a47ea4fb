package com.bumptech.glide;

import S1.w_2;
import android.content.Context;
import android.os.Environment;
import descriptors.BuiltTypeDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

/** Stand-in for kotlinx-serialization's buildSerialDescriptor: a descriptor of the given kind filled by builder (real kinds: the real one); x0: recordings' folder. */
public final class e {
    public static Q1.g_2 T(String serialName, Object kind, Object[] typeParameters, Function1<Object, ?> builder) {
        w_2 descriptor = new w_2(serialName, 0);
        descriptor.kind = kind;
        builder.invoke(descriptor);
        return descriptor;
    }

    public static SerialDescriptor T(String serialName, SerialKind kind, SerialDescriptor[] typeParameters,
            Function1<? super ClassSerialDescriptorBuilder, Unit> builder) {
        return new BuiltTypeDescriptor(SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder), typeParameters);
    }

    public static String x0(Context context) {
        return Environment.DIRECTORY_MUSIC;
    }
}
