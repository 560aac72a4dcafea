/*
 * Process-wide logging settings held in static fields that callers can read or overwrite at run
 * time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.av55u96aav55u81fu96a;

import android.os.Environment;

import java.io.File;

public abstract class LogConfig {

    /**
     * 是否开启日志
     */
    public static boolean enabled = true;
    /**
     *日志文件目录
     */
    public static String logDir =
            Environment.getExternalStorageDirectory() + File.separator + "baidu" + File.separator + "flyflow"
                    + File.separator + "log" + File.separator;
}
