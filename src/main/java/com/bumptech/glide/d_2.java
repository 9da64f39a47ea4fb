package com.bumptech.glide;

import android.database.Cursor;
import android.webkit.MimeTypeMap;
import java.util.Arrays;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class d_2 {
    public static String M(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static long Q(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static String Z(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public static String R(String path) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
    }

    public static int e0(SerialDescriptor descriptor, SerialDescriptor[] typeParameters) {
        int names = 1;
        int kinds = 1;
        for (int i = 0; i < descriptor.getElementsCount(); i++) {
            names = 31 * names + descriptor.getElementDescriptor(i).getSerialName().hashCode();
            kinds = 31 * kinds + descriptor.getElementDescriptor(i).getKind().hashCode();
        }
        int result = 31 * descriptor.getSerialName().hashCode() + Arrays.hashCode(typeParameters);
        return 31 * (31 * result + names) + kinds;
    }
}
