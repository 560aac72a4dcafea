/*
 * Picks a working base url from a resource string. selectUrl reads the string, and on a background
 * executor selectAvailableUrl splits it into urls and shuffles them. It then probes each url with
 * pingUrl until one answers HTTP 200, and stores the winner in selectedUrl and the secure prefs
 * cache. The caller's callback runs afterwards whether or not any url answered. checkUrl runs the
 * same probe against a path chosen by a type code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.risk

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.date.PrefsCache
import com.lanlara.risk.R
import com.lanlara.risk.utils.RiskSDKUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * url配置
 */
class UrlSelector {
    /**
     * Filled by selectAvailableUrl, in random order after the shuffle.
     */
    var urls: MutableList<String>? = null
    /**
     * Unchanged, so null or an earlier choice, when no url answers 200.
     */
    var selectedUrl: String? = null

    /**
     * 随机选择一个可用baseurl
     */
    fun selectUrl(function: () -> Unit) {
        val context: Context? = RiskSDKUtils.mContext.get()
        // With no context the string is empty, so selectAvailableUrl probes nothing and only runs
        // the callback.
        val str = context?.getString(R.string.risk_base_urls) ?: ""
        AppExecutors.getInstance().execute {
            selectAvailableUrl(str, this, function)
        }
    }

    /**
     * 请求 baseUrl 拼接路径后的url，返回码为200时视为可用
     */
    fun pingUrl(urlString: String?): Boolean {
        // Null or empty urls fail without a network call.
        if (TextUtils.isEmpty(urlString)) return false
        LogUtils.logDebugMessage(logTag, StringDecoder.decode("", "") + urlString)
        try {
            // Each probe builds its own client, and the 3-second connect and read timeouts limit
            // how long one unresponsive url holds up the loop.
            val client = OkHttpClient().newBuilder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder()
                .url(urlString + StringDecoder.decode("", ""))
                .build()

            val executedRequest = client.newCall(request).execute()
            LogUtils.logDebugMessage(logTag, executedRequest.toString())
            // Only exactly 200 counts; a 204 or 404 response fails the probe.
            return executedRequest.code() == 200
        } catch (e: Throwable) {
            LogUtils.logDebugMessage(logTag, StringDecoder.decode("", "") + e)
            e.printStackTrace()
        }
        return false
    }
    companion object {
        val logTag = StringDecoder.decode("", "")
        val instance = UrlSelector()

        /**
         *开始请求
         */
        private fun selectAvailableUrl(
            urlsString: String,
            selector: UrlSelector,
            function: () -> Unit
        ) {
            try {
                if (!TextUtils.isEmpty(urlsString)) {
                    // An empty separator would split the list into single characters: one url then.
                    val separator = StringDecoder.decode("", "")
                    if (separator.isNotEmpty() && urlsString.contains(separator)) {
                        // Arrays.asList gives a fixed-size list, which the shuffle below can still
                        // reorder because it only swaps elements.
                        selector.urls = Arrays.asList(*urlsString.split(separator).toTypedArray())
                    } else {
                        // A string without the separator is treated as a single url.
                        selector.urls = mutableListOf()
                        selector.urls!!.add(urlsString)
                    }
                    selector.urls?.shuffle()
                    for (url in selector.urls!!) {
                        if (!selector.pingUrl(url)) {
                            continue
                        }
                        selector.selectedUrl = url
                        val cache = PrefsCache.getDefault()
                        cache.putSecureString(StringDecoder.decode("", ""), url)
                        LogUtils.logErrorMessage(
                            logTag,
                            StringDecoder.decode("", "") + selector.selectedUrl + StringDecoder.decode("", "")
                        )
                        // Stops at the first url that answers 200; for example, shuffled [b, a, c]
                        // with b down tries a and never probes c.
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs in finally, so the callback fires after a success, after no url answered
                // and after an exception, always on the executor thread.
                function()
            }
        }


        /**
         *开始请求
         */
        @JvmStatic
        fun checkUrl(selector: UrlSelector, urlString: String?, type: Int): Boolean {
            if (TextUtils.isEmpty(urlString)) return false
            LogUtils.logDebugMessage(logTag, StringDecoder.decode("", "") + urlString)
            try {
                // Type codes 1 to 4 choose a path appended to the url; any other type probes the
                // bare url.
                val relativePath = when (type) {
                    1 -> StringDecoder.decode("", "")
                    2 -> StringDecoder.decode("", "")
                    3 -> StringDecoder.decode("", "leteVyJErvc=\n")
                    4 -> StringDecoder.decode("", "")
                    else -> ""
                }
                LogUtils.logDebugMessage(logTag, StringDecoder.decode("", "") + urlString + relativePath)
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .build()
                val request = Request.Builder()
                    .url("$urlString$relativePath")
                    .build()

                val executedRequest = client.newCall(request).execute()
                LogUtils.logDebugMessage(logTag, executedRequest.toString())
                return executedRequest.code() == 200
            } catch (e: Throwable) {
                LogUtils.logDebugMessage(logTag, StringDecoder.decode("", "") + e)
                e.printStackTrace()
            }
            return false
        }

    }

}
