/*
 * Fetches an encrypted server list off the calling thread, decrypts it, splits it into candidate
 * URLs, shuffles them and keeps the first that answers a ping. The chosen URL is written into the
 * shared UrlSelector and saved in preferences. Because invoke only logs and schedules the work,
 * callers return before selection finishes. Any exception is logged and swallowed, so the selector
 * may keep its old state or only a replaced candidate list.
 */
package app.domain.pool.sync

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.date.PrefsCache
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AesUtils2
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors
import com.bytedance.sdk.commonsdk.biz.proguard.risk.UrlSelector
import com.bytedance.sdk.commonsdk.biz.proguard.network5.HttpFetcher
import com.bytedance.sdk.commonsdk.biz.proguard.strings.Strings
import com.lanlara.risk.utils.RiskConstant
import com.lanlara.risk.utils.RiskSDKUtils
import java.util.Collections

class RiskServerFetcher(val serverHolder: UrlSelector) : (String) -> Unit {

    override fun invoke(p0: String) {
        handleResponse(p0)
    }

    /**
     * The argument is unused, and the fetch goes to the AppExecutors executor so the network call
     * never blocks the caller.
     */
    fun handleResponse(expectedHash: String) {
        LogUtils.logDebug(Strings.decode("", ""))
        AppExecutors.getInstance().execute { fetchServerList(serverHolder) }
    }

    companion object {

        @JvmStatic
        fun fetchServerList(urlSelector: UrlSelector) {
            // Nothing happens when no context is held or when the context counts as a local
            // address.
            if (RiskSDKUtils.mContext.get() != null && !RiskConstant.isLocalAddress(RiskSDKUtils.mContext.get() as Context)) {
                try {
                    val apiUrl = Strings.decode("", "")
                    val response = HttpFetcher.fetchUrl(apiUrl, "")

                    // Decrypt the server list
                    val decryptedUrl: String = AesUtils2.decrypt(response, Strings.decode("", ""))
                    LogUtils.logDebug(Strings.decode("", "") + decryptedUrl)

                    // An empty decryption result leaves both the candidate list and the selected
                    // URL unchanged.
                    if (!TextUtils.isEmpty(decryptedUrl)) {
                        // A response containing the separator becomes several candidates, so two
                        // entries joined by it yield a two-element list; otherwise the whole
                        // string is the only candidate.
                        if (decryptedUrl.contains(Strings.decode("", ""))) {
                            urlSelector.urls = mutableListOf(*decryptedUrl.split(Strings.decode("", "")).toTypedArray())
                        } else {
                            urlSelector.urls = ArrayList<String>().apply {
                                add(decryptedUrl)
                            }
                        }
                        // Shuffle the candidate servers
                        urlSelector.urls?.let { Collections.shuffle(it) }

                        // Find first available server
                        val availableUrl = urlSelector.urls!!.firstOrNull { url ->
                            urlSelector.pingUrl(url)
                        } ?: return // No available server found

                        // Reached only when some ping succeeded; if none did, urls has already
                        // been replaced but selectedUrl keeps its previous value.
                        urlSelector.selectedUrl = availableUrl

                        // Cache the selected server
                        PrefsCache.getDefault().putSecureString(Strings.decode("", ""), availableUrl)
                        LogUtils.logErrorMessage(Strings.decode("", ""), Strings.decode("", "") + urlSelector.selectedUrl + Strings.decode("", ""))
                    }
                } catch (e: Throwable) {
                    LogUtils.logErrorMessage(Strings.decode("", ""), Strings.decode("", "") + e.message)
                    e.printStackTrace()
                }
            }
        }
    }
}
