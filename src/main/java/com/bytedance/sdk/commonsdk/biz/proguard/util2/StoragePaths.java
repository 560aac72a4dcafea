package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.Context;
import android.os.Environment;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;

import java.io.File;

/**
 * Where the SDK keeps downloads: the app's external files folder, else its internal one.
 */
public class StoragePaths {

    /** The storage root, or null without a context. */
    public static File getDefault() {
        Context context = SdkInit.getContext();
        if (context == null) {
            return null;
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external;
            }
        }
        return context.getFilesDir();
    }

    /** Absolute path of the storage root, or "" when there is none. */
    public static String getRootDir() {
        File root = getDefault();
        return root == null ? "" : root.getAbsolutePath();
    }
}
