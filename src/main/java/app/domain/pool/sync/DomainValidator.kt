package app.domain.pool.sync

import com.bytedance.sdk.commonsdk.biz.proguard.date.JsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.risk.UrlSelector
import com.lanlara.risk.sdk.entity.DomainPoolBean

/**
 * Takes the risk server's domain pool and selects the first domain that answers.
 */
class DomainValidator(private val selector: UrlSelector) : (String) -> Unit {

    override fun invoke(result: String) {
        val pool = try {
            JsonUtils.fromJson(result, DomainPoolBean::class.java)
        } catch (e: Exception) {
            null
        }
        val domains = pool?.domainNameList ?: return
        val working = domains.firstOrNull { selector.pingUrl(it) } ?: return
        selector.urls = domains.toMutableList()
        selector.selectedUrl = working
        LogUtils.logDebug("risk domain selected: $working")
    }
}
