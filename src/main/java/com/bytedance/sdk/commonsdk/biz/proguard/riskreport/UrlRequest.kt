/*
 * Sends a report to a URL given by the caller: getApiPath returns url as is, and buildParams
 * passes params, which may be null, straight to RequestSigner.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.riskreport

import com.bytedance.sdk.commonsdk.biz.proguard.network5.AbstractRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.sign.RequestSigner

class UrlRequest(
    @JvmField var url: String,
    @JvmField var params: Map<String, *>?
) : AbstractRiskReporter() {

    @Suppress("UNCHECKED_CAST")
    override fun buildParams(): Map<String, Any> {
        return RequestSigner.buildSignedParams(params as Map<String, Any>?)
    }

    override fun getApiPath(): String {
        return url
    }
}
