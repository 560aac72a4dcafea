package app.domain.pool.sync

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RetryingReporter
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskDataStore
import com.bytedance.sdk.commonsdk.biz.proguard.riskreport.UrlRequest
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors
import com.lanlara.risk.sdk.entity.ServiceRiskData

/**
 * Fetches the risk verdict of this device (ad limits, bans, tip word) from the risk server,
 * keeps the last one, and posts single reports.
 */
class WifiRiskReporter {

    var riskCache: ServiceRiskData? = null

    /** Fills the bans the answer left out from the stored risk rules. */
    fun mergeAdLimits(data: ServiceRiskData) {
        val rules = synchronized(RiskDataStore.lock) { RiskDataStore.instance.riskList }
        for (rule in rules) {
            if (data.banCmWd == null) data.banCmWd = rule.banCmWd
            if (data.banMaWd == null) data.banMaWd = rule.banMaWd
            if (data.banLogin == null) data.banLogin = rule.banLogin
        }
    }

    /** Posts one report; the answer is only logged. */
    fun reportData(params: Map<String, Any>) {
        AppExecutors.getInstance().execute {
            try {
                UrlRequest("", params).submit { LogUtils.logDebug("risk report: $it") }
            } catch (e: Throwable) {
                LogUtils.logError("risk report failed: $e")
            }
        }
    }

    /** Asks the server for this device's risk verdict and caches it. */
    fun fetch(onResult: (ServiceRiskData?) -> Unit) {
        val callback = RiskReportCallback(this, onResult)
        RetryingReporter().send("", null, callback) { callback.invoke("") }
    }

    fun runAsyncTask() {
        fetch { LogUtils.logDebug("risk data refreshed: ${it?.uuid}") }
    }

    companion object {
        @JvmStatic
        val instance = WifiRiskReporter()

        var riskCache: ServiceRiskData?
            get() = instance.riskCache
            set(value) {
                instance.riskCache = value
            }

        @JvmStatic
        fun mergeAdLimits(reporter: WifiRiskReporter, data: ServiceRiskData) = reporter.mergeAdLimits(data)
    }
}
