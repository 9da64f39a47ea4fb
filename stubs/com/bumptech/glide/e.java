package com.bumptech.glide;

import android.content.Context;
import android.os.Environment;
import descriptors.BuiltTypeDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

/** Stand-in for an obfuscated helper: x0 the recordings' MediaStore folder; T kotlinx-serialization's buildSerialDescriptor, kept with its type parameters. */
public final class e {
    public static String x0(Context context) {
        return Environment.DIRECTORY_MUSIC;
    }

    public static SerialDescriptor T(String serialName, SerialKind kind, SerialDescriptor[] typeParameters,
            Function1<? super ClassSerialDescriptorBuilder, Unit> builder) {
        return new BuiltTypeDescriptor(SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder), typeParameters);
    }
}
