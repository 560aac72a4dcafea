/*
 * Gathers device, display, SIM and network readings from the Android platform and from the
 * deviceid, config and prefs helpers, handing each back as a plain value and, in most getters, an
 * empty string when a reading is missing, refused or fails. Most identifier getters first ask
 * PackageUtils.isAppInForeground and return "" when it reports false, and several also check a
 * permission before touching TelephonyManager or WifiManager. Of the object's own state, getOaid
 * lazily fills the private oaid field from a named PrefsCache, and setOaid writes the value and a
 * timestamp back there before updating the field. The display and build getters read Build,
 * Resources or WindowManager directly and keep nothing between calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo4

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bytedance.sdk.commonsdk.biz.proguard.apputil.PackageUtils
import com.bytedance.sdk.commonsdk.biz.proguard.config.DeviceConfig
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AppListProvider
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.DeviceIdentifier
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.DeviceStateHolder
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.date.PrefsCache
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import java.util.Locale

/**
 * 设备信息工具对象
 * 提供设备标识、屏幕和网络相关信息
 */
object DeviceInfo2 {

    /**
     * Prefixed to the first log message of many getters; decoded once, when the object is first
     * initialised.
     */
    @JvmField
    val logTag: String = StringDecoder.decode("", "")

    /**
     * Returns whatever DeviceIdentifier.getOaid yields, after one info log line; nothing is cached
     * in this object.
     */
    @JvmStatic
    fun getCachedImei(): String? {
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        return DeviceIdentifier.getOaid()
    }

    /**
     * Read from the shared DeviceStateHolder state; a null there passes straight through to the
     * caller.
     */
    @JvmStatic
    fun getCachedVersionCode(): Int? {
        return DeviceStateHolder.getState().cachedVersionCode
    }

    @JvmStatic
    fun getCachedAndroidId(): String {
        return DeviceStateHolder.getState().androidId
    }

    /**
     * On API 26 and above the serial comes from a method found by reflection on a class named by a
     * decoded string, and a throw anywhere in that lookup leaves the result as ""; below 26 it
     * reads Build.SERIAL. A value equal to DeviceIdentifier.UNKNOWN_ID is turned into "", so
     * UNKNOWN_ID in gives "" out.
     */
    @JvmStatic
    fun getSerialNumber(): String? {
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        val tag = DeviceIdentifier.LOG_TAG
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        var serial: String?
        if (Build.VERSION.SDK_INT >= 26) {
            // Preset to "" so a throw during reflection leaves an empty result; a null returned by
            // the invoked method stays null and is returned as null.
            serial = ""
            try {
                val clazz = Class.forName(StringDecoder.decode("", ""))
                // The Class object is passed as the receiver; Java reflection ignores the receiver
                // when the target method is static.
                serial = clazz.getMethod(StringDecoder.decode("", "")).invoke(clazz) as String?
            } catch (e: Throwable) {
                // 反射失败时保持为空
            }
        } else {
            serial = Build.SERIAL
        }
        val invalidSerial = DeviceIdentifier.UNKNOWN_ID
        if (TextUtils.equals(invalidSerial, serial)) {
            serial = ""
        }
        // Logged after the UNKNOWN_ID check, so the log shows the value that is actually returned.
        LogUtils.logInfoMessage(tag, StringDecoder.decode("", "") + serial)
        return if (invalidSerial != serial) serial else ""
    }

    @JvmStatic
    fun getStoredImei(): String? {
        return DeviceStateHolder.getState().imei
    }

    /**
     * Only when the in-memory oaid is empty is the secure string read from the named PrefsCache,
     * defaulting to ""; while the stored value is also empty, every call goes back to prefs.
     */
    @JvmStatic
    fun getOaid(): String {
        if (TextUtils.isEmpty(oaid)) {
            oaid = PrefsCache
                .getInstanceNamed(StringDecoder.decode("", ""))
                .getSecureString(StringDecoder.decode("", ""), "")
        }
        return oaid
    }

    /**
     * Synchronized so concurrent setters cannot interleave the two prefs writes and the field
     * update. Empty input is ignored, and input equal to the current field returns early without
     * rewriting prefs or the timestamp. getOaid itself is not synchronized.
     */
    @JvmStatic
    @Synchronized
    fun setOaid(oaid: String){
        if (!TextUtils.isEmpty(oaid)) {
            if (oaid == this.oaid) return
            PrefsCache
                .getInstanceNamed(StringDecoder.decode("", ""))
                .putSecureString(StringDecoder.decode("", ""),  oaid)
            // Records the current wall-clock time in milliseconds next to the value, written each
            // time a new non-empty oaid is stored.
            PrefsCache
                .getInstanceNamed(StringDecoder.decode("", ""))
                .putLong2(StringDecoder.decode("", ""),  System.currentTimeMillis())
            // Set after both prefs writes, so the early-return comparison above only matches
            // values that were already persisted.
            this.oaid = oaid
        }
    }

    var androidId: String = ""
    /**
     * In-memory copy of the oaid; "" is what getOaid takes as not loaded yet.
     */
    private var oaid: String = ""

    /**
     * 获取设备硬件参数
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        // getSize reports the area available to the app, which can leave out system decorations,
        // unlike getRealSize in the getRealScreen methods; -1 means no WindowManager was returned.
        val wm = context.getSystemService(StringDecoder.decode("", "")) as WindowManager?
        if (wm == null) return -1
        val size = Point()
        wm.defaultDisplay.getSize(size)
        return size.x
    }
    @JvmStatic
    fun getBrand() : String{
        return Build.BRAND
    }
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(StringDecoder.decode("", "")) as WindowManager?
        if (wm == null) return -1
        val size = Point()
        wm.defaultDisplay.getSize(size)
        return size.y
    }
    @JvmStatic
    fun getCpuAbi(): String {
        // Index 0 of SUPPORTED_ABIS is the platform's preferred ABI; an empty array yields "".
        return if (Build.SUPPORTED_ABIS.isNotEmpty()) Build.SUPPORTED_ABIS[0] else ""
    }
    @JvmStatic
    fun getSdkInt() : Int{
        return Build.VERSION.SDK_INT
    }
    @JvmStatic
    fun getOsVersion() : String{
        return Build.VERSION.RELEASE
    }
    @JvmStatic
    fun getDeviceModel() : String{
        val model = Build.MODEL ?: return ""
        // Trims leading and trailing characters up to and including space, control characters
        // among them, then deletes every match of a decoded regex.
        return model.trim { it <= ' ' }.replace(Regex(StringDecoder.decode("", "")), "")
    }

    /**
     * 获取设备唯一标识
     */
    @JvmStatic
    fun getImei(context: Context): String? {
        // Outside the foreground this returns "" without reading anything; otherwise getImeiRaw is
        // called, a second time when non-empty, and a null or empty result becomes "".
        if (!PackageUtils.isAppInForeground(context)) return ""
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        return if (!TextUtils.isEmpty(AppListProvider.getImeiRaw(context))) AppListProvider.getImeiRaw(context) else ""
    }

    /**
     * A non-empty DeviceConfig.presetAndroidId wins with no foreground check. Otherwise the secure
     * setting is read only in the foreground, and INVALID_MARKER is mapped to "". In the
     * background with no preset the result stays "".
     */
    @JvmStatic
    fun getAndroidId(context: Context): String? {
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        val tag = DeviceIdentifier.LOG_TAG
        LogUtils.logInfoMessage(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + DeviceConfig.presetAndroidId
        )
        var result: String? = ""
        if (context != null) {
            if (!TextUtils.isEmpty(DeviceConfig.presetAndroidId)) {
                result = DeviceConfig.presetAndroidId
            } else if (PackageUtils.isAppInForeground(context)) {
                var id: String? = ""
                try {
                    id = Settings.Secure.getString(context.contentResolver, StringDecoder.decode("", ""))
                    if (TextUtils.equals(DeviceIdentifier.INVALID_MARKER, id)) {
                        id = ""
                    }
                } catch (e: Exception) {
                    // A throw leaves id as it was before the read, normally "", so the empty-value
                    // branch below also runs.
                    LogUtils.logInfoMessage(tag, StringDecoder.decode("", "") + id)
                }
                // Empty here covers a missing setting, the invalid marker and a thrown read; it is
                // logged as an error and still returned as "".
                if (TextUtils.isEmpty(id)) {
                    LogUtils.logErrorMessage(tag, StringDecoder.decode("", ""))
                }
                if (DeviceIdentifier.INVALID_MARKER != id) {
                    result = id
                }
            }
        }
        return result
    }

    /**
     * 获取WiFi信息
     */
    @JvmStatic
    fun getWifiBssid(context: Context): String? {
        // Returns "" when context is null, when the app is not in the foreground, or when the
        // permission checked by DeviceIdentifier.hasPermission is missing. An empty BSSID or one
        // listed in DeviceIdentifier.INVALID_VALUES also ends in the error log and "". Any throw
        // from getSystemService or connectionInfo is logged with its text and gives "".
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        val tag = DeviceIdentifier.LOG_TAG
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (context == null) {
            LogUtils.logErrorMessage(tag, StringDecoder.decode("", ""))
            return ""
        }
        if (!PackageUtils.isAppInForeground(context)) return ""
        try {
            val wm = context.getSystemService(StringDecoder.decode("", "")) as WifiManager?
            if (DeviceIdentifier.hasPermission(context, StringDecoder.decode("", "")) && wm != null) {
                val bssid = wm.connectionInfo.bssid
                LogUtils.logInfoMessage(tag, StringDecoder.decode("", "") + bssid)
                if (!TextUtils.isEmpty(bssid) && !DeviceIdentifier.INVALID_VALUES.contains(bssid)) {
                    return bssid
                }
            }
            LogUtils.logErrorMessage(tag, StringDecoder.decode("", ""))
            return ""
        } catch (e: Throwable) {
            LogUtils.logErrorMessage(tag, StringDecoder.decode("", "") + e.toString())
        }
        return ""
    }

    @JvmStatic
    fun getSubscriberId(context: Context): String? {
        // Follows the same path as getImei, with getSubscriberIdRaw as the source.
        if (!PackageUtils.isAppInForeground(context)) return ""
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        return if (!TextUtils.isEmpty(AppListProvider.getSubscriberIdRaw(context))) AppListProvider.getSubscriberIdRaw(
            context
        ) else ""
    }

    @JvmStatic
    fun getIccId(context: Context): String? {
        // The SIM serial is read only when the decoded permission is granted; a denial, a null
        // serial or any Throwable all yield "", and a throw also prints its stack trace.
        if (!PackageUtils.isAppInForeground(context)) return ""
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        var iccId = ""
        try {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED) {
                val serial = AppListProvider.getTelephonyManager(context).simSerialNumber
                if (serial != null) iccId = serial
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return iccId
    }

    /**
     * 按运营商代码映射运营商类型，未匹配时返回0
     */
    @JvmStatic
    fun getSimOperatorType(context: Context): Int? {
        // A null simOperator gives 0. Otherwise the string is compared with three groups of
        // decoded codes, mapping to 1, 2 and 3; anything else gives 0, so this path never returns
        // null.
        val simOperator = AppListProvider.getTelephonyManager(context).simOperator ?: return 0
        return when (simOperator) {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> 1
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> 2
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> 3
            else -> 0
        }
    }

    fun getPhoneServiceKey(): String {
        return StringDecoder.decode("", "")
    }

    @JvmStatic
    fun getSimCountryCode(context: Context): String? {
        // Same shape as getIccId, but only Exception is caught here, so an Error thrown while
        // reading the country ISO propagates to the caller.
        if (!PackageUtils.isAppInForeground(context)) return ""
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        var countryCode = ""
        try {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED) {
                val code = AppListProvider.getTelephonyManager(context).simCountryIso
                if (code != null) countryCode = code
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return countryCode
    }

    @JvmStatic
    fun getLocale(context: Context): Locale {
        // Reads the configuration's locale field, which holds its primary locale.
        return context.getResources().getConfiguration().locale
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        // The dimension is looked up by decoded name, type and package in the system resources; if
        // getIdentifier returns 0, getDimensionPixelSize throws Resources.NotFoundException.
        val res = Resources.getSystem()
        return res.getDimensionPixelSize(
            res.getIdentifier(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        )
    }

    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        // getRealSize includes the system decoration areas, so this can be larger than
        // getScreenHeight for the same display; -1 means no WindowManager.
        val wm = context.getSystemService(StringDecoder.decode("", "")) as WindowManager?
        if (wm == null) return -1
        val size = Point()
        wm.defaultDisplay.getRealSize(size)
        return size.y
    }

    @JvmStatic
    fun getRealScreenWidth(context: Context): Int {
        val wm = context.getSystemService(StringDecoder.decode("", "")) as WindowManager?
        if (wm == null) return -1
        val size = Point()
        wm.defaultDisplay.getRealSize(size)
        return size.x
    }

    @JvmStatic
    fun getScreenDensity(): Float {
        // Taken from system resources, so no context is needed; density is dpi divided by 160,
        // e.g. 2.0 on a 320 dpi screen.
        return Resources.getSystem().getDisplayMetrics().density
    }

    @JvmStatic
    fun getWifiSsid(context: Context): String? {
        // The SSID is read only with a context, in the foreground and with the checked permission;
        // otherwise it stays "". A value equal to a decoded string is blanked. A non-empty value
        // that starts and ends with a decoded marker loses its first and last characters via
        // substring(1, length - 1), e.g. 6 characters become 4.
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        val tag = DeviceIdentifier.LOG_TAG
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        var wifiSsid: String? = ""
        if (context == null) {
            LogUtils.logErrorMessage(tag, StringDecoder.decode("", ""))
        } else if (PackageUtils.isAppInForeground(context)) {
            try {
                val wm = context.getSystemService(StringDecoder.decode("", "")) as WifiManager?
                if (DeviceIdentifier.hasPermission(context, StringDecoder.decode("", "")) && wm != null) {
                    val wifiInfo = wm.connectionInfo
                    LogUtils.logInfoMessage(tag, StringDecoder.decode("", "") + wifiInfo.ssid)
                    wifiSsid = wifiInfo.ssid
                } else {
                    LogUtils.logErrorMessage(tag, StringDecoder.decode("", ""))
                }
            } catch (e: Throwable) {
                LogUtils.logErrorMessage(tag, StringDecoder.decode("", "") + e.toString())
            }
        }
        if (StringDecoder.decode("", "") == wifiSsid) {
            wifiSsid = ""
        }
        // 去掉首尾包裹字符
        if (!TextUtils.isEmpty(wifiSsid)) {
            if (wifiSsid!!.startsWith(StringDecoder.decode("", ""))) {
                if (wifiSsid.endsWith(StringDecoder.decode("", ""))) {
                    wifiSsid = wifiSsid.substring(1, wifiSsid.length - 1)
                }
            }
        }
        return wifiSsid
    }

    /**
     * 获取IMEI（需权限）
     */
    @JvmStatic
    fun getDeviceIdSafe(context: Context): String? {
        // Unlike most identifier getters here, there is no foreground check: only the decoded
        // permission and a non-null TelephonyManager gate the read. A throw is logged at debug
        // level and leaves id as "". An empty id or one in DeviceIdentifier.FORBIDDEN_VALUES
        // leaves the result as "".
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        val tag = DeviceIdentifier.LOG_TAG
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        var deviceId: String? = ""
        if (DeviceIdentifier.hasPermission(context, StringDecoder.decode("", "")) && context != null) {
            val tm = context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager?
            var id: String? = ""
            if (tm != null)
                try {
                    id = tm.deviceId
                    LogUtils.logInfoMessage(
                        tag,
                        StringDecoder.decode("", "") + id
                    )
                } catch (e: Throwable) {
                    LogUtils.logDebugMessageThrowable(
                        DeviceIdentifier.LOG_TAG,
                        StringDecoder.decode("", ""), e
                    )
                }
            if (!TextUtils.isEmpty(id) &&
                !DeviceIdentifier.FORBIDDEN_VALUES.contains(id!!)
            ) {
                deviceId = id
            }
        }
        return deviceId
    }

    @JvmStatic
    fun getMacAddress(context: Context): String? {
        // Returns "" for a null context or outside the foreground. On both sides of the API 29
        // test, DeviceIdentifier.getMacFromInterfaces is tried first and returned when non-empty;
        // otherwise getWifiMacAddress is used. An Exception is logged, and whatever was last
        // assigned is returned.
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        val tag = DeviceIdentifier.LOG_TAG
        var macAddress: String? = ""
        if (context == null) return macAddress
        if (!PackageUtils.isAppInForeground(context)) return macAddress
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                macAddress = DeviceIdentifier.getMacFromInterfaces()
                if (!TextUtils.isEmpty(macAddress)) return macAddress
            } else {
                macAddress = DeviceIdentifier.getMacFromInterfaces()
                if (!TextUtils.isEmpty(macAddress)) return macAddress
            }
            macAddress = DeviceIdentifier.getWifiMacAddress(context)
            if (TextUtils.isEmpty(macAddress)) return macAddress
        } catch (e: Exception) {
            LogUtils.logErrorMessage(tag, e.message)
        }
        return macAddress
    }

    @JvmStatic
    fun getWifiBssidSafe(context: Context): String? {
        // Foreground-gated wrapper over getWifiBssidRaw; the raw getter runs twice when its first
        // result is non-empty, and null or empty becomes "".
        if (!PackageUtils.isAppInForeground(context)) return ""
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))
        return if (!TextUtils.isEmpty(AppListProvider.getWifiBssidRaw(context))) AppListProvider.getWifiBssidRaw(
            context
        ) else ""
    }

    @JvmStatic
    fun getMacAddressSafe(context: Context): String? {
        // Same pattern as getWifiBssidSafe, using getMacAddressRaw as the source.
        if (!PackageUtils.isAppInForeground(context)) return ""
        LogUtils.logInfoMessage(StringDecoder.decode("", ""), logTag + StringDecoder.decode("", ""))

        return if (!TextUtils.isEmpty(AppListProvider.getMacAddressRaw(context))) AppListProvider.getMacAddressRaw(
            context
        ) else ""
    }

    // 以下方法为空实现
    @JvmStatic
    fun noOpInit() {}

    @JvmStatic
    fun noOpStart() {}

    @JvmStatic
    fun noOpStop() {}

    @JvmStatic
    fun noOpPause() {}

    @JvmStatic
    fun noOpResume() {}

    @JvmStatic
    fun noOpReset() {}

    @JvmStatic
    fun noOpClear() {}

    @JvmStatic
    fun noOpFlush() {}

    @JvmStatic
    fun noOpSync() {}

    @JvmStatic
    fun noOpRefresh() {}

    @JvmStatic
    fun noOpRelease() {}
}
