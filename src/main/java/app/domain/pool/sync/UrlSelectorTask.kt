/*
 * A no-argument task that logs under UrlSelector's tag, then sends one request through a new
 * RetryingReporter, passing a DomainValidator and a RiskServerFetcher that share the same
 * UrlSelector.
 */
package app.domain.pool.sync

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RetryingReporter
import com.bytedance.sdk.commonsdk.biz.proguard.risk.UrlSelector
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder

class UrlSelectorTask(private val bridge: UrlSelector) : () -> Unit {
    override fun invoke() {
        LogUtils.logErrorMessage(UrlSelector.logTag,
            StringDecoder.decode("",
            ""))
        RetryingReporter().send(StringDecoder.decode("",
            ""),
            null,
            DomainValidator(bridge),
            RiskServerFetcher(bridge))
    }
}
