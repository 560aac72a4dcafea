package com.bytedance.sdk.commonsdk.biz.proguard.storage;

import com.hz.lib.xutil.XUtil;

import java.io.File;

/**
 * Where the ad statistics managers keep their batch files: one folder in the app's private files.
 */
public class StatPathManager {

    private static final String STAT_DIR = "adstat";

    public static File getStatDir() {
        File dir = new File(XUtil.getContext().getFilesDir(), STAT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
