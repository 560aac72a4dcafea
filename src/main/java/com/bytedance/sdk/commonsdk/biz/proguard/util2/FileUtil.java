package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * File lookups and creation.
 */
public class FileUtil {

    /** The file at the path, or null for an empty path. */
    public static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static File getFileByPath(String path) {
        return getFile(path);
    }

    /** Creates the file and its folders when missing; true when it exists afterwards. */
    public static boolean ensureExists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
