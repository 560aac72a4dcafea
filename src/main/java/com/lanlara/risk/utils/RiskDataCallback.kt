/*
 * Adapts a typed ServiceRiskData callback to an untyped one, logging the data and caching its JSON
 * in RiskSDKUtils.riskBean.
 */
package com.lanlara.risk.utils

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.date.JsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.RiskLog
import com.lanlara.risk.sdk.entity.ServiceRiskData

class RiskDataCallback(private val callback: (ServiceRiskData) -> Unit) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        // Any other value, null included, makes this cast throw before the callback runs.
        val data = p1 as ServiceRiskData
        RiskLog.d(StringDecoder.decode("", "") + JsonUtils.toJson(data))
        callback(data)
        // Cached only after the callback returns, so the callback still sees the previous value.
        RiskSDKUtils.riskBean = JsonUtils.toJson(data)
    }
}
