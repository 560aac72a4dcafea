/*
 * Fetches a URL with a single request and returns the whole response body as a string, or throws
 * an IOException for any status other than 200. For URLs that start with a decoded prefix, the
 * connection is cast to HTTPS and given a socket factory and a hostname verifier. Both come from
 * the platform defaults held in the two fields at the end. Redirects are not followed, and connect
 * and read each time out after 20 seconds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.network5

import android.text.TextUtils
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo2.DeviceInfoCollector
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import kotlin.jvm.JvmOverloads

/**
 * 抓取网络数据
 */
object HttpFetcher {

    @JvmOverloads
    @Throws(IOException::class)
    fun fetchUrl(urlKey: String?, headerValue: String?): String {
        val url: URL = URL(urlKey)
        val conn: HttpURLConnection? = url.openConnection() as HttpURLConnection?
        if (conn != null) {
            var input: BufferedInputStream? = null
            // The decoded prefix of the URL string decides whether the TLS setup runs, not the
            // runtime type of the connection.
            if (urlKey?.startsWith(StringDecoder.joiner("", "")) == true) {
                val httpsConn: HttpsURLConnection? = conn as HttpsURLConnection?

                try {
                    val sc: SSLContext = SSLContext.getInstance(StringDecoder.joiner("", ""))
                    // A null key-manager array means no client certificate is offered, and server
                    // trust comes from the system default trust managers below.
                    sc.init(null, defaultTrustManagers, SecureRandom())
                    val socketFactory: SSLSocketFactory = sc.getSocketFactory()
                    httpsConn?.setSSLSocketFactory(socketFactory)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

                httpsConn?.setHostnameVerifier(defaultHostnameVerifier)
            }
            conn.setRequestMethod(StringDecoder.joiner("", ""))
            conn.setRequestProperty(
                StringDecoder.joiner("", ""),
                if (TextUtils.isEmpty(headerValue)) StringDecoder.joiner(
                    "",
                    ""
                ) else headerValue
            )
            conn.setUseCaches(false)
            // With redirects off, a 3xx response reaches the non-200 branch and throws with the
            // status code appended to the message.
            conn.setInstanceFollowRedirects(false)
            conn.setReadTimeout(20000)
            conn.setConnectTimeout(20000)

            conn.connect()

            try {
                val responseCode: Int = conn.getResponseCode()
                // Only exactly 200 is read, so other success codes such as 204 also throw.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    input = BufferedInputStream(conn.getInputStream())
                    val outputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var readCount: Int
                    // Reads 1 KB chunks until read returns -1, holding the whole body in memory
                    // before it is decoded with the named charset.
                    while ((input.read(buffer).also { readCount = it }) != -1) {
                        outputStream.write(buffer, 0, readCount)
                    }
                    return String(
                        outputStream.toByteArray(),
                        Charset.forName(StringDecoder.joiner("", ""))
                    )
                } else {
                    throw IOException(StringDecoder.joiner("", "") + responseCode)
                }
            } finally {
                // Runs whether reading succeeds or throws, and input is still null when the status
                // check throws.
                DeviceInfoCollector.closeQuietly(input)
            }
        } else {
            throw NullPointerException(StringDecoder.joiner("", ""))
        }
    }

    // 使用系统默认的主机名校验
    @JvmField
    val defaultHostnameVerifier: HostnameVerifier =
        HttpsURLConnection.getDefaultHostnameVerifier()

    // 使用系统默认的证书校验
    @JvmField
    val defaultTrustManagers: Array<TrustManager> =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
}
