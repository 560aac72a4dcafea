/*
 * Parses a JSON result into ServiceRiskData, merges its ad limits into the reporter and caches it,
 * then passes the outcome to onResult. If parsing or storing fails, it falls back to the cached
 * data or a fresh instance. After the callback, data with a non-empty uuid is reported together
 * with the raw result string.
 */
package app.domain.pool.sync

import com.bytedance.sdk.commonsdk.biz.proguard.date.JsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.lanlara.risk.sdk.entity.ServiceRiskData
import com.lanlara.risk.utils.RiskSDKUtils

class RiskReportCallback(
    private val dataStore: WifiRiskReporter,
    private val onResult: (ServiceRiskData?) -> Unit
) : (String) -> Unit {

    override fun invoke(result: String) {
        var data: ServiceRiskData? = null
        try {
            // A null from fromJson becomes a fresh ServiceRiskData, so data is non-null from here
            // on.
            data = when (val parsed =
                JsonUtils.fromJson(result, ServiceRiskData::class.java)
                    ?: ServiceRiskData()) {
                else -> {
                    parsed
                }
            }
            dataStore.mergeAdLimits(data)
            dataStore.riskCache = data
        } catch (e: Exception) {
            e.printStackTrace()
            // Fall back to the cached data, or a fresh instance when nothing is cached
            data = dataStore.riskCache
            if (data == null) {
                data = ServiceRiskData()
                dataStore.mergeAdLimits(data)
            }
        } finally {
            // This runs in finally, so onResult is called on both the success and fallback paths,
            // and always before report.
            onResult(data)
            if (data != null) {
                report(data, result)
            }
        }
    }

    private fun report(data: ServiceRiskData, result: String) {
        val uuid = data.uuid
        // A null or empty uuid skips reporting altogether.
        if (uuid != null && uuid.isNotEmpty()) {
            dataStore.reportData(linkedMapOf<String, Any>(
                StringDecoder.decode("",
                    "") to uuid,
                StringDecoder.decode("",
                    "") to (RiskSDKUtils.getRiskBean() ?: ""),
                StringDecoder.decode("",
                    "") to System.currentTimeMillis(),
                StringDecoder.decode("",
                    "") to result
            ))
        }
    }
}
