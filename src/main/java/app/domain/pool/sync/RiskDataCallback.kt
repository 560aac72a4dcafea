/*
 * Turns a string callback into one that delivers risk data, using the reporter's cached data when
 * present or fresh data with ad limits merged in.
 */
package app.domain.pool.sync

import com.lanlara.risk.sdk.entity.ServiceRiskData

class RiskDataCallback(val callback: (ServiceRiskData) -> Unit) : (String) -> Unit {

    /**
     * The string argument is never read, and the wrapped callback runs directly on the caller's
     * thread.
     */
    override fun invoke(p0: String) {
        var riskData: ServiceRiskData? = WifiRiskReporter.riskCache
        if (riskData == null) {
            riskData = ServiceRiskData()
            WifiRiskReporter.mergeAdLimits(WifiRiskReporter.instance, riskData)
        }
        callback.invoke(riskData)
    }
}
