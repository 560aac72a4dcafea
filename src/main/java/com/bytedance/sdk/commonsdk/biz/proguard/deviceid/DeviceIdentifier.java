/*
 * Gathers device identifiers for the risk SDK: a serial line read from system files, a MAC address
 * from network interfaces or from the Wi-Fi service, and an OAID. Each getter runs on its own and
 * returns an empty string when nothing usable is found. Candidate values are screened against
 * INVALID_VALUES, and isInvalidId screens OAIDs. The static cachedOaid is shared by getOaid and
 * the asynchronous callback it registers, so a value delivered later is served from the cache on
 * the next call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.apputil.PackageUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.DeviceIdProviderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.date.PrefsCache;
import com.umeng.commonsdk.UMConfigure;
import com.lanlara.risk.utils.RiskSDKUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceIdentifier {
    public static final String LOG_TAG = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static final String SERIAL_PROP_KEY = StringDecoder.decode("", "");
    public static final String UNKNOWN_ID = StringDecoder.decode("", "");
    public static final String EMPTY_ID = StringDecoder.decode("", "");
    public static final String INVALID_MARKER = StringDecoder.decode("", "");
    public static final List<String> FORBIDDEN_VALUES = Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    );
    /**
     * Values that the serial and MAC getters treat as absent: an exact match is discarded just
     * like an empty result.
     */
    public static final List<String> INVALID_VALUES = Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    );
    /**
     * OAID cache that lasts for the process. It is written by getOaid and by the UMConfigure
     * callback, and every write is also stored through PrefsCache.
     */
    public static String cachedOaid = "";

    /**
     * Tries each candidate path in order and returns the first line read that is non-empty and not
     * listed in INVALID_VALUES. Only the first line of each file is read. If every path fails or
     * yields a rejected value, the method returns "".
     */
    public static String readSerialFromFiles() {
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        try {
            String[] paths = new String[]{
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            };
            // The bound of 3 matches the length of paths, so each path is tried exactly once.
            for (byte index = 0; index < 3; index = (byte) (index + 1)) {
                try {
                    String path = paths[index];
                    LogUtils.logInfoMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    String line = null;
                    FileReader fileReader = null;
                    BufferedReader reader = null;
                    // A read failure leaves line null, which the emptiness check below rejects, so
                    // the loop moves on to the next path.
                    try {
                        fileReader = new FileReader(path);
                        reader = new BufferedReader(fileReader, 1024);
                        line = reader.readLine();
                    } catch (Throwable th) {
                        // unreadable file: try the next path
                    } finally {
                        // Both the FileReader and the wrapping BufferedReader are closed
                        // separately, each guarded, so a failure in one close still lets the other
                        // run.
                        if (fileReader != null) {
                            try {
                                fileReader.close();
                            } catch (Throwable th) {
                                // ignore
                            }
                        }
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable th) {
                                // ignore
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(line) && !INVALID_VALUES.contains(line)) {
                        return line;
                    }
                } catch (Throwable th) {
                    LogUtils.logErrorMessageThrowable(
                            LOG_TAG,
                            StringDecoder.decode("", ""),
                            th
                    );
                }
            }
        } catch (Throwable th) {
            // ignore
        }
        return "";
    }

    /**
     * Scans interfaces for one of two names and formats that interface's hardware address byte by
     * byte. The first acceptable result is returned; otherwise the method returns "".
     */
    public static String getMacFromInterfaces() {
        LogUtils.logInfoMessage(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        );
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (StringDecoder.decode("", "").equals(networkInterface.getName())
                        || StringDecoder.decode("", "").equals(networkInterface.getName())) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    // This break ends the whole scan, not just this interface. If the first
                    // matching interface has no hardware address, the second name is never tried.
                    if (macBytes == null || macBytes.length == 0) {
                        break;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : macBytes) {
                        builder.append(String.format(
                                StringDecoder.decode("", ""),
                                Byte.valueOf(b)
                        ));
                    }
                    // Removes the last character of the joined text. The length check keeps
                    // deleteCharAt from running on an empty builder.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    String macAddress = builder.toString().toLowerCase(Locale.getDefault());
                    LogUtils.logInfoMessage(LOG_TAG, StringDecoder.decode("", "") + macAddress);
                    if (!TextUtils.isEmpty(macAddress) && !INVALID_VALUES.contains(macAddress)) {
                        return macAddress;
                    }
                }
            }
        } catch (Throwable th) {
            // ignore
        }
        return "";
    }

    /**
     * Returns true only when the reflective call returns 0. A null context, a lookup failure or an
     * invocation failure all give false.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean granted = false;
        if (context == null) {
            return false;
        }
        try {
            // reflective check on the context; a result of 0 counts as granted
            if (((Integer) Class.forName(StringDecoder.decode("", ""))
                    .getMethod(StringDecoder.decode("", ""), String.class)
                    .invoke(context, permission)).intValue() == 0) {
                granted = true;
            }
        } catch (Throwable th) {
            // ignore
        }
        return granted;
    }

    /**
     * Returns the cached value at once if it is non-empty. Otherwise it fetches only while the app
     * is in the foreground, so a background call with an empty cache returns "" without querying
     * anything.
     */
    public static String getOaid() {
        LogUtils.logInfoMessage(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        );
        if (!TextUtils.isEmpty(cachedOaid)) {
            return cachedOaid;
        }
        boolean isForeground = PackageUtils.isAppInForeground(RiskSDKUtils.mContext.get());
        if (!isForeground) {
            return "";
        }
        try {
            if (TextUtils.isEmpty(cachedOaid) || isInvalidId(cachedOaid)) {
                cachedOaid = DeviceIdProviderHolder.fetchOaid(RiskSDKUtils.mContext.get());
                LogUtils.logDebug(StringDecoder.decode("", "") + cachedOaid);
                PrefsCache.getDefault().putSecureString(StringDecoder.decode("", ""), cachedOaid);
            }
            // Falls back to UMConfigure. The callback runs asynchronously, so this call usually
            // still returns the empty or invalid value. A non-empty value from the callback
            // replaces cachedOaid and serves the next call.
            if (TextUtils.isEmpty(cachedOaid) || isInvalidId(cachedOaid)) {
                UMConfigure.getOaid(RiskSDKUtils.mContext.get(), value -> {
                    LogUtils.logDebug(StringDecoder.decode("", "") + value);
                    if (value == null || value.isEmpty()) {
                        return;
                    }
                    cachedOaid = value;
                    PrefsCache.getDefault().putSecureString(StringDecoder.decode("", ""), cachedOaid);
                });
            }
            // An id that isInvalidId rejects is cleared, so callers receive "" instead of a
            // placeholder.
            if (isInvalidId(cachedOaid)) {
                cachedOaid = "";
                return cachedOaid;
            }
            return cachedOaid;
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    /**
     * An id is invalid if it equals UNKNOWN_ID or EMPTY_ID. It is also invalid if, after an
     * optional rewrite, it contains a marker and removing every match of a pattern leaves nothing.
     * The id must be non-null unless it matches one of the two constants, because contains is
     * called on it.
     */
    public static boolean isInvalidId(String id) {
        if (TextUtils.equals(UNKNOWN_ID, id) || TextUtils.equals(EMPTY_ID, id)) {
            return true;
        }
        if (id.contains(StringDecoder.decode("", ""))) {
            // replaceAll treats the decoded first argument as a regular expression, not literal
            // text.
            id = id.replaceAll(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );
        }
        return id.contains(StringDecoder.decode("", ""))
                && TextUtils.isEmpty(id.replaceAll(StringDecoder.decode("", ""), ""));
    }

    /**
     * Gives "" if the permission check fails, if the Wi-Fi service is unavailable, or if the
     * reported address is empty or listed in INVALID_VALUES. Exceptions, including a null context
     * or null connection info, are logged and give "".
     */
    public static String getWifiMacAddress(Context context) {
        LogUtils.logInfoMessage(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        );
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(
                    StringDecoder.decode("", "")
            );
            // The permission is checked before the manager is used. The lookup above never fails
            // on a missing permission; it only may return null.
            boolean permissionGranted = hasPermission(
                    context,
                    StringDecoder.decode("", "")
            );
            if (!permissionGranted) {
                LogUtils.logErrorMessage(
                        LOG_TAG,
                        StringDecoder.decode("", "")
                );
                return "";
            }
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                LogUtils.logInfoMessage(
                        LOG_TAG,
                        StringDecoder.decode("", "") + wifiInfo.getMacAddress()
                );
                String macAddress = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(macAddress) && !INVALID_VALUES.contains(macAddress)) {
                    return macAddress;
                }
            }
            LogUtils.logErrorMessage(
                    LOG_TAG,
                    StringDecoder.decode("", "")
            );
            return "";
        } catch (Throwable th) {
            LogUtils.logErrorMessage(
                    LOG_TAG,
                    StringDecoder.decode("", "") + th.toString()
            );
            return "";
        }
    }
}
