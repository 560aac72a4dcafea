/*
 * Static helpers that check whether another service is running in the current process and turn
 * bytes into hex or MD5 hex strings.
 */
package com.baidu.novel.android.common.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import runtime.runtime.core.runtime.ActivityStack;

/**
 * 工具类
 */
public final class Util {
    public static final boolean DEBUG = false;

    public static final String TAG = "Util";

    /**
     * 检测当前应用进程中是否还有其他的Service在运行中
     */
    public static boolean hasOtherServiceRuninMyPid(Context context, String exceptService) {
        ActivityManager localActivityManager = (ActivityManager) context.getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        // At most 100 running services are requested, so only those returned are examined.
        List<RunningServiceInfo> serviceInfos = localActivityManager.getRunningServices(100);
        for (RunningServiceInfo localRunningServiceInfo : serviceInfos) {
            // Only services in this process count; the first one whose class name differs from
            // exceptService gives true. TextUtils.equals treats two nulls as equal.
            if (localRunningServiceInfo.pid == Process.myPid()) {
                String serviceClass = localRunningServiceInfo.service.getClassName();
                if (!TextUtils.equals(serviceClass, exceptService)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * hex字符串
     */
    public static String toHexString(byte[] data, String separator, boolean uppercase) {
        return ActivityStack.toHex(data, separator, uppercase);
    }

    /**
     * 转成md5
     */
    public static String toMd5(byte[] data, boolean uppercase) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(data);
            byte[] md5Bytes = messageDigest.digest();
            // The 16-byte digest is hex-encoded with no separator between bytes.
            result = toHexString(md5Bytes, "", uppercase);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on the Java platform, so this checked
            // exception is rewrapped as an unchecked one rather than returned as null.
            throw new RuntimeException(e);
        }
        return result;
    }
}
