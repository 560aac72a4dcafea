/*
 * Answers questions about installed apps through the PackageManager of the context held in
 * RiskSDKUtils: the current app's version code, an APK path, an app label, whether an app can be
 * launched, and a hex digest of an app's first signing certificate. Most lookups first reject
 * blank package names with isBlank and then fetch PackageInfo. A missing package becomes a logged
 * NameNotFoundException and a fallback value of null, an empty string, -1 or false. The digest
 * hashes the certificate bytes with MessageDigest and formats them through bytesToHex, using the
 * shared hexDigits table. isAppInForeground works differently, using the passed context and the
 * list of running processes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.apputil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.lanlara.risk.utils.RiskSDKUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class PackageUtils {

    /**
     * Uppercase hex digits indexed by nibble value 0 to 15; bytesToHex reads this table, so its
     * order fixes the output alphabet.
     */
    public static final char[] hexDigits;

    static {
        StringDecoder.decode("", "");
        hexDigits = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    }

    /**
     * 获取当前APP的versionCode
     */
    public static int getVersionCode() {
        // The outer catch covers failures outside the package lookup, such as getting the context,
        // and those return 0. A blank or unknown package returns -1 instead, so callers can tell
        // the two cases apart.
        try {
            Context mContext = RiskSDKUtils.mContext.get();
            String pkgName = mContext.getPackageName();

            if (!isBlank(pkgName)) {
                PackageInfo packageInfo;
                try {
                    // 通过包名获取程序信息
                    packageInfo = getPackageManager2().getPackageInfo(pkgName, 0);
                    if (packageInfo != null) {
                        return packageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 返回指定包名应用签名的摘要
     */
    public static String getSignatureDigest(String pkgName, String algorithm) {
        // Null or empty names return "" at once. Whitespace-only names pass this check but fail
        // isBlank below, which leaves signatures null and also returns "".
        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }

        Signature[] signatures = null;
        if (!isBlank(pkgName)) {
            try {
                // 通过包名获取程序信息
                PackageInfo packageInfo = getPackageManager2().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                if (packageInfo != null) {
                    signatures = packageInfo.signatures;

                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Only the first signature is hashed, even when the package reports several.
        if (signatures != null && signatures.length > 0) {
            byte[] signaturesBytes = signatures[0].toByteArray();
            byte[] resultBytes = null;
            if (signaturesBytes != null && signaturesBytes.length > 0) {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                    messageDigest.update(signaturesBytes);
                    // For example, SHA-1 yields 20 bytes, which bytesToHex turns into 40 uppercase
                    // hex characters.
                    resultBytes = messageDigest.digest();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            String signatureStr = bytesToHex(resultBytes);
            // The hex text is then rewritten by a regex replace whose pattern and replacement both
            // come from StringDecoder.
            signatureStr = signatureStr.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return signatureStr;
        }
        return "";
    }

    /**
     * 获取apk的安装目录
     */
    public static String getApkPath(String pkgName) {
        if (isBlank(pkgName)) {
            return null;
        }

        try {
            // 通过包名获取程序信息
            PackageInfo packageInfo = getPackageManager2().getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                // sourceDir is the path of the base APK file the package was installed from.
                return packageInfo.applicationInfo.sourceDir;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断程序是否处于前台运行
     *
     * @param context 上下文
     */
    public static boolean isAppInForeground(Context context) {
        // The system service name comes from StringDecoder and the result is cast to
        // ActivityManager; a null service means false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode("", ""));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null || processes.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process counts only when its name equals the package name exactly, so an app's
            // extra processes named with a suffix do not count.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for null, for an empty string, or for a string made only of whitespace; for
     * example, three spaces are blank, while " a " is not.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (Character.isWhitespace(str.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取APP的应用名
     */
    public static String getAppLabel(String pkgName) {
        if (isBlank(pkgName)) {
            return null;
        }
        try {
            PackageManager packageManager = getPackageManager2();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                return packageInfo.applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every lookup except isAppLaunchable and isAppInForeground gets its PackageManager here, so
     * they all depend on the context held by RiskSDKUtils.
     */
    public static PackageManager getPackageManager2() {
        Context context = RiskSDKUtils.mContext.get();
        return context.getPackageManager();
    }

    /**
     * 判断应用是否有启动项
     */
    public static boolean isAppLaunchable(String pkgName) {
        if (!isBlank(pkgName)) {
            // A package with no launcher entry point yields a null intent, so the method returns
            // false.
            Intent intent = RiskSDKUtils.mContext.get().getPackageManager().getLaunchIntentForPackage(pkgName);
            if (intent == null) {
                intent = null;
            }
            if (intent != null) {
                return true;
            }
        }
        return false;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Null or zero-length input returns null rather than an empty string.
        int count = bytes.length;
        if (count <= 0) {
            return null;
        }
        // Each byte needs two hex characters.
        char[] chars = new char[count << 1];
        for (int i = 0, j = 0; i < count; i++) {
            // Masking with 0xF0 before the unsigned shift drops the sign extension of negative
            // bytes. For example, byte 0xAB (-85) masks to 0xA0 and shifts to 10, giving 'A'; the
            // low nibble 0x0B gives 'B'.
            chars[j++] = hexDigits[(0xF0 & bytes[i]) >>> 4];
            chars[j++] = hexDigits[0x0F & bytes[i]];
        }
        return new String(chars);
    }
}
