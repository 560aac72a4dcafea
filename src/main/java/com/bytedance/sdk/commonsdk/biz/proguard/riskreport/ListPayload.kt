/*
 * Wraps a list of maps as a risk report: buildParams puts the whole list under one decoded key and
 * has RequestSigner sign that map, while getApiPath returns a decoded path.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.riskreport

import com.bytedance.sdk.commonsdk.biz.proguard.network5.AbstractRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.sign.RequestSigner
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder

class ListPayload(
    @JvmField var maps: List<Map<String, Any>>
) : AbstractRiskReporter() {

    override fun buildParams(): Map<String, Any> {
        val paramMap = HashMap<String, Any>()
        paramMap.put(StringDecoder.decode("", ""), maps)
        return RequestSigner.buildSignedParams(paramMap)
    }

    override fun getApiPath(): String = StringDecoder.decode("", "")
}
