/*
 * Gathers device-environment signals (root state, network interfaces, power source, accessibility
 * state and keystore certificate issuers) and turns them into short risk labels. getRiskDeviceInfo
 * combines them: it reads rule entries from RiskDataStore and tests each entry's riskDeviceList
 * against live results from DeviceStateChecker, AppListProvider, isVpnConnected and isPluggedIn.
 * Callers share one eagerly built instance, whose isCharging and isAccessibilityEnabled fields
 * carry state between calls, the latter kept current by the listener that
 * registerAccessibilityListener adds. Battery helpers read the sticky battery broadcast without
 * keeping a receiver registered.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicecheck

import android.content.Context
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.accessibility.AccessibilityManager
import com.bytedance.sdk.commonsdk.biz.proguard.devicestate.DeviceStateChecker
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AppListProvider
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskDataStore
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.lanlara.risk.utils.RiskSDKUtils
import java.net.NetworkInterface
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.Locale

/**
 * 风险环境检测器 - 负责收集和分析环境数据
 */
class RiskEnvironmentChecker {

    companion object {
        /**
         * Log tag; checkCertificateIssuers passes it when logging each issuer.
         */
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        @JvmField
        val RISK_LABEL: String = StringDecoder.decode("", "")

        @JvmField
        val RISK_DESCRIPTION: String = StringDecoder.decode("", "")

        // 电池状态广播的 action
        @JvmField
        val ACTION_BATTERY_STATE: String = StringDecoder.decode("", "")

        /**
         * The EXTRA_* names are read as boolean extras from the battery intent, each defaulting to
         * false when absent.
         */
        @JvmField
        val EXTRA_PLUGGED: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_CHARGING: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_USB_POWERED: String = StringDecoder.decode("", "")

        // 既作为广播附加字段，也作为风险设备列表中的条目
        @JvmField
        val EXTRA_WIRELESS_POWERED: String = StringDecoder.decode("", "")

        /**
         * Created when the companion is initialised, so every caller shares these flag fields.
         */
        @JvmField
        val instance = RiskEnvironmentChecker()
    }

    @JvmField
    var lastVpnResult: String? = null

    /**
     * Gates the first rule branch in getRiskDeviceInfo, which only matches while this is false.
     */
    @JvmField
    var isCharging: Boolean = false

    /**
     * Written from the accessibility state callback, so it reflects the last reported change, not
     * a fresh query.
     */
    @JvmField
    var isAccessibilityEnabled: Boolean = false

    // 风险日志记录
    @JvmField
    val riskLogs: List<String> = mutableListOf()

    /**
     * 获取风险设备信息
     */
    fun getRiskDeviceInfo(): String {
        // Any exception from the root check leaves isRoot false, so the root branch below cannot
        // match.
        var isRoot = false
        try {
            isRoot = DeviceStateChecker.isCompromised(RiskSDKUtils.mContext.get())
            if (isRoot) {
                LogUtils.logErrorMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            isRoot = false
        }

        var risk = ""
        // 仅在锁内读取数据实例
        val longData = synchronized(RiskDataStore.lock) {
            RiskDataStore.instance
        }
        val riskList = longData.riskList

        // A null or empty list skips the loop and the method returns an empty string.
        if (riskList != null && riskList.isNotEmpty()) {
            // Every entry is visited and each match overwrites risk, so the last matching entry
            // decides the result; within one entry the first true branch of the else-if chain
            // wins. Example: entry A matches the VPN branch, entry B matches the root branch,
            // result is B's label.
            for (riskData in riskList) {
                if (!isCharging && AppListProvider.isListEnabled() && riskData.riskDeviceList.contains(EXTRA_WIRELESS_POWERED)) {
                    risk = StringDecoder.decode("", "")
                } else if (!AppListProvider.isBlocked() && riskData.riskDeviceList.contains(StringDecoder.decode("", ""))) {
                    risk = StringDecoder.decode("", "")
                } else if (isVpnConnected() && riskData.riskDeviceList.contains(StringDecoder.decode("", ""))) {
                    risk = StringDecoder.decode("", "")
                } else if (isPluggedIn(RiskSDKUtils.mContext.get()!!) && riskData.riskDeviceList.contains(StringDecoder.decode("", ""))) {
                    risk = StringDecoder.decode("", "")
                } else if (isRoot && riskData.riskDeviceList.contains(StringDecoder.decode("", ""))) {
                    risk = StringDecoder.decode("", "")
                }
            }
        }
        return risk
    }

    /**
     * 检查VPN连接状态
     */
    fun isVpnConnected(): Boolean {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            if (en != null) {
                // Collections.list copies the enumeration so it can be iterated with for.
                for (netInterface in Collections.list(en)) {
                    // Only interfaces that are up and have at least one address are compared by
                    // name.
                    if (netInterface.isUp && netInterface.interfaceAddresses.size != 0) {
                        if (StringDecoder.decode("", "") == netInterface.name || StringDecoder.decode("", "") == netInterface.name) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any Throwable, including SecurityException, is logged and the method reports false.
            LogUtils.logErrorMessage(StringDecoder.decode("", ""), e.message)
        }

        return false
    }

    /**
     * 注册无障碍监听器
     */
    fun registerAccessibilityListener(context: Context) {
        // A null manager means neither listener is added; each call adds another pair of
        // listeners.
        val am = context.getSystemService(AccessibilityManager::class.java)

        // 监听无障碍服务变化
        am?.addAccessibilityStateChangeListener { enabled ->
            isAccessibilityEnabled = enabled
        }

        // 监听触摸探索状态变化（不做处理）
        am?.addTouchExplorationStateChangeListener { }
    }

    /**
     * 检查电池充电状态
     */
    fun isPluggedIn(context: Context): Boolean {
        var flag = false
        try {
            val ifilter = IntentFilter()
            ifilter.addAction(ACTION_BATTERY_STATE)
            // A null receiver returns the current sticky intent without registering anything.
            val batteryStatus = context.applicationContext.registerReceiver(null, ifilter)
            // If no sticky intent exists, the non-null assertion throws inside try and the method
            // returns false.
            val plugged = batteryStatus!!.getBooleanExtra(EXTRA_PLUGGED, false)
            val charging = batteryStatus.getBooleanExtra(EXTRA_CHARGING, false)
            val usbPowered = batteryStatus.getBooleanExtra(EXTRA_USB_POWERED, false)
            val wirelessPowered = batteryStatus.getBooleanExtra(EXTRA_WIRELESS_POWERED, false)
            // Only the plugged extra decides the result; the other three values are read but
            // unused.
            flag = plugged
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        return flag
    }

    /**
     * 收集电池信息
     */
    fun collectBatteryInfo(context: Context): String {
        val startTime = System.currentTimeMillis()

        try {
            val ifilter = IntentFilter()
            val action: String = StringDecoder.decode("", "")
            ifilter.addAction(action)
            val batteryStatus = context.applicationContext
                .registerReceiver(null, ifilter)

            if (batteryStatus != null) {
                // Missing status yields -1, which matches no case and falls through to the final
                // return.
                val status = batteryStatus.getIntExtra(StringDecoder.decode("", ""), -1)
                when (status) {
                    BatteryManager.BATTERY_STATUS_DISCHARGING -> {
                        LogUtils.logDebugMessage(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        // Early return still runs the finally block, so the elapsed time is logged
                        // on every path.
                        return StringDecoder.decode("", "")
                    }

                    // Full is treated the same as charging.
                    BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> {
                        var battery = StringDecoder.decode("", "")
                        val receiverFilter = IntentFilter()
                        receiverFilter.addAction(ACTION_BATTERY_STATE)
                        val receiver = context.applicationContext
                            .registerReceiver(null, receiverFilter)

                        if (receiver != null) {
                            val isPlugged = receiver.getBooleanExtra(EXTRA_PLUGGED, false)
                            // Shadows the isCharging field; the field is not changed here.
                            val isCharging = receiver.getBooleanExtra(EXTRA_CHARGING, false)
                            val isUsbCharge = receiver.getBooleanExtra(EXTRA_USB_POWERED, false)

                            // Example: plugged true, charging false, USB true appends the suffix;
                            // plugged true, charging false, USB false does not.
                            if ((isPlugged && isCharging) || isUsbCharge) {
                                battery += StringDecoder.decode("", "")
                            }

                            if (AppListProvider.isListEnabled()) {
                                battery += StringDecoder.decode("", "")
                            }
                        }
                        // With a null second intent, only the base string is returned.
                        return battery
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            val endTime = System.currentTimeMillis()
            val takeTime = endTime - startTime
            LogUtils.logDebugMessage(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + takeTime
            )
        }

        // Reached for other statuses, a null intent, or an exception.
        return StringDecoder.decode("", "")
    }

    /**
     * 检查证书颁发者是否包含敏感关键词
     */
    fun checkCertificateIssuers(sensitiveKeywords: List<String>): String {
        try {
            val keyStore = KeyStore.getInstance(StringDecoder.decode("", ""))
            if (keyStore != null) {
                // Loading with null arguments initialises the store without an input stream or
                // password.
                keyStore.load(null, null)
                val aliases = keyStore.aliases()

                while (aliases.hasMoreElements()) {
                    val alias = aliases.nextElement() as String

                    // A non-X509 entry throws ClassCastException, which ends the scan and returns
                    // an empty string.
                    val x509Certificate = keyStore.getCertificate(alias) as X509Certificate
                    LogUtils.logErrorMessage(TAG, StringDecoder.decode("", "") + x509Certificate.issuerDN.name)

                    for (keyword in sensitiveKeywords) {
                        // Case-insensitive substring match in the default locale; example: issuer
                        // "CN=Example Root" with keyword "ROOT" returns "ROOT" as passed in.
                        // Aliases are checked in keystore order, then keywords in list order.
                        if (x509Certificate.issuerDN.name.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))) {
                            return keyword
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Also returned for an empty keyword list or a store that has no aliases.
        return ""
    }
}
