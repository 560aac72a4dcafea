/*
 * Reads values from the application's manifest meta-data bundle. Each typed getter calls
 * readMetaData and casts the raw object, mapping an absent value to -1 for getInt and to null for
 * the others.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util6;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

public class MetaDataReader {
    public static int getInt(@Nullable Context context, String key) {
        Object value = readMetaData(context, key);
        // A missing key or failed lookup returns -1, which callers cannot tell apart from a stored
        // -1.
        return value==null?-1:((int) value);
    }

    @Nullable
    public static String getString(@Nullable Context context, String key) {
        Object value = readMetaData(context, key);
        return value==null?null:((String) value);
    }

    @Nullable
    public static Boolean getBoolean(@Nullable Context context, String key) {
        Object value = readMetaData(context, key);
        return value==null?null:((Boolean) value);
    }

    private static Object readMetaData(@Nullable Context context, String key) {
        Object data = null;
        if (context != null) {
            try {
                PackageManager manager = context.getPackageManager();
                ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Any exception here, including a failed package lookup or an app with no
                // meta-data bundle, leaves data null.
                data = info.metaData.get(key);
            } catch (Exception ignored) {
            }
        }
        return data;
    }

    public static Object getObject(@Nullable Context context, String key) {
        Object value = readMetaData(context, key);
        return value;
    }
}
