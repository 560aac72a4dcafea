/*
 * Builds a report URL from a base URL plus a subclass-supplied path, asks the subclass for a
 * parameter map, posts it as a JSON string and passes the response text to an optional callback.
 * Subclasses supply only the path and the parameters, and submit fixes the order of the steps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.network5

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.lanlara.risk.utils.RiskConstant
import org.json.JSONException
import org.json.JSONObject

/**
 * 抽象上报逻辑。
 */
abstract class AbstractRiskReporter {

    abstract fun getApiPath(): String

    @Throws(JSONException::class)
    abstract fun buildParams(): Map<String, Any?>?

    @Throws(Throwable::class)
    fun submit(callback: LoadCallback?) {
        var url: String = RiskConstant.getBaseUrl()
        url += getApiPath()

        LogUtils.logDebug(StringDecoder.joiner("", "") + url)

        val paramsMap = buildParams()
        // 参数为空时不上报
        if (paramsMap == null || paramsMap.size <= 0) {
            throw Throwable(StringDecoder.joiner("", ""))
        }
        val data = JSONObject(paramsMap).toString()
        LogUtils.logPrettyJson(data, url)
        val resp = ReportHttpClient.post(url, data, null)
        LogUtils.logPrettyJson(resp, url)
        // Reached only after the post returns, so exceptions from buildParams, the empty-parameter
        // check or the post go to the caller and never to the callback.
        callback?.onSuccess(resp)
    }
}
