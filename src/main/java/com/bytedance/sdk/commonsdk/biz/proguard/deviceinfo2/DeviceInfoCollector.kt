/*
 * Gathers app and device attributes into one map and keeps each looked-up value in a field of this
 * singleton, so later calls reuse it. It also holds helpers that decode ASN.1 and CBOR values,
 * check Android Keystore attestation, scan the process memory map through a native call, and store
 * date-stamped SharedPreferences values. collectDeviceInfo fills the cached fields lazily but
 * reads the fingerprint, compass angles and battery level again on every call. The BouncyCastle
 * helpers throw CertificateParsingException on a wrong type or range, while the Asn1Reader helpers
 * cast nodes directly, so a mismatch surfaces as ClassCastException. Every Context access goes
 * through getContext, which needs RiskSDKUtils.mContext to hold a value first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo2

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64

import co.nstant.`in`.cbor.model.SimpleValueType

import com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes.Asn1Element
import com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes.Asn1Reader
import com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes.BooleanValueNode
import com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes.CborByteString
import com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes.IntegerValueNode
import com.bytedance.sdk.commonsdk.biz.proguard.AsnNodes.SequenceNode
import com.bytedance.sdk.commonsdk.biz.proguard.apputil.PackageUtils
import com.bytedance.sdk.commonsdk.biz.proguard.certattestation.AttestationCertificateParser
import com.bytedance.sdk.commonsdk.biz.proguard.certattestation.AttestationRecord
import com.bytedance.sdk.commonsdk.biz.proguard.date.DateUtils2
import com.bytedance.sdk.commonsdk.biz.proguard.date.JsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.date.PrefsCache
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AppListProvider
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.IntegerResult
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo4.DeviceInfo2
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import app.db.sql.pair.ContextInfo
import app.db.sql.pair.KeyValue

import com.google.common.collect.ImmutableSet
import com.xx.rt_nativelib.RTNativeLib
import com.lanlara.compass.CompassManager
import com.lanlara.risk.R
import com.lanlara.risk.utils.RiskSDKUtils

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.DigestInputStream
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Date
import java.util.UUID

import org.bouncycastle.asn1.ASN1Boolean
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Enumerated
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.asn1.DEROctetString
import org.json.JSONObject

/**
 * Process-wide singleton. Its cache fields are plain vars with no locking, so two threads calling
 * collectDeviceInfo at once may both compute and write the same value.
 */
object DeviceInfoCollector {

    /**
     * Each field below is a lazy cache for collectDeviceInfo. A null value, or an empty string for
     * the String fields, makes the next call look it up again. Field names do not always describe
     * what is stored: memoryTotal receives PackageUtils.getVersionCode, for example, so read the
     * assignment before relying on a name.
     */
    var memoryTotal: Int? = null
    var appVersionName: String? = null
    var appPackageHash: String? = null
    var appSignatureHash: String? = null
    var apkDigest: String? = null
    var appSignature: String? = null
    var packageName: String? = null
    var packageHash: String? = null
    var cpuCores: Int? = null
    var cpuAbi: String? = null
    var deviceModel: String? = null
    var apiLevel: Int? = null
    var serialNumber: String? = null
    var timeZone: String? = null
    var language: String? = null
    var configValue: String? = null
    var androidId: String? = null
    var lbsToken: String? = null
    var deviceId: String? = null
    var simOperator: String? = null
    /**
     * Builds a fresh map on every call. Lookups that return null are not remembered as failures
     * and are retried on the next call, because TextUtils.isEmpty(null) is true.
     */
    fun collectDeviceInfo(): HashMap<String, Any?> {
        val deviceInfo = HashMap<String, Any?>()
        if (memoryTotal == null) memoryTotal = PackageUtils.getVersionCode()
        deviceInfo[StringDecoder.decode("", "")] = memoryTotal

        // A NameNotFoundException leaves the version name null, so the lookup is repeated on the
        // next collection.
        if (TextUtils.isEmpty(appVersionName)) {
            val currentPackage = getContext().packageName
            var versionName: String? = null
            if (!PackageUtils.isBlank(currentPackage)) {
                try {
                    val pInfo = PackageUtils.getPackageManager2()
                        .getPackageInfo(currentPackage, 0)
                    versionName = pInfo?.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    versionName = null
                }
            }
            appVersionName = versionName
        }
        // Read from resources with a decoded substring removed. The result is not cached, so it is
        // recomputed on every call.
        deviceInfo[StringDecoder.decode("", "")] = getContext().getString(R.string.sdk_version_name)
            .replace(StringDecoder.decode("", ""), "")
        deviceInfo[StringDecoder.decode("", "")] = appVersionName

        // Same helper and package as the following block; only the decoded algorithm argument
        // differs, giving two separate digests.
        if (TextUtils.isEmpty(appPackageHash)) {
            appPackageHash =
                PackageUtils.getSignatureDigest(
                    getContext().packageName,
                    StringDecoder.decode("", "")
                )
        }
        deviceInfo[StringDecoder.decode("", "")] = appPackageHash

        if (TextUtils.isEmpty(appSignatureHash)) {
            appSignatureHash =
                PackageUtils.getSignatureDigest(
                    getContext().packageName,
                    StringDecoder.decode("", "")
                )
        }
        deviceInfo[StringDecoder.decode("", "")] = appSignatureHash

        // Streams the whole installed APK through a DigestInputStream. The read loop discards the
        // data because the digest is updated as a side effect of each read. The 262144-byte buffer
        // is 256 KiB per read.
        if (TextUtils.isEmpty(apkDigest)) {
            val apkPath = PackageUtils.getApkPath(getContext().packageName)
            val file = if (TextUtils.isEmpty(apkPath)) null else File(apkPath!!)
            var bytes: ByteArray? = null
            if (file != null) {
                var digestInputStream: DigestInputStream? = null
                try {
                    val fis = FileInputStream(file)
                    val md = MessageDigest.getInstance(StringDecoder.decode("", ""))
                    digestInputStream = DigestInputStream(fis, md)
                    val buffer = ByteArray(262144)
                    // read returns -1 at end of file, which ends the loop. On any IO or algorithm
                    // failure, bytes stays null.
                    while (digestInputStream.read(buffer) > 0) {
                    }
                    bytes = digestInputStream.getMessageDigest().digest()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Closing the DigestInputStream also closes the FileInputStream it wraps,
                    // since it is a FilterInputStream.
                    if (digestInputStream != null) {
                        try {
                            digestInputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Whatever bytesToHex yields for null bytes is cached, and it is retried next time
            // only if that result is empty.
            apkDigest = PackageUtils.bytesToHex(bytes)
        }
        deviceInfo[StringDecoder.decode("", "")] = apkDigest

        if (TextUtils.isEmpty(appSignature)) {
            appSignature = PackageUtils.getAppLabel(getContext().packageName)
        }
        deviceInfo[StringDecoder.decode("", "")] = appSignature


        if (TextUtils.isEmpty(packageName)) {
            packageName = getContext().packageName
        }
        deviceInfo[StringDecoder.decode("", "")] = packageName


        if (TextUtils.isEmpty(packageHash)) {
            // packageHash holds the APK path from PackageUtils.getApkPath, not a hash computed
            // here.
            packageHash = PackageUtils.getApkPath(getContext().packageName)
        }
        deviceInfo[StringDecoder.decode("", "")] = packageHash


        // From here each field is filled by the DeviceInfo2 call shown; the value follows the
        // call, not the field name (cpuCores takes getSdkInt).
        if (cpuCores == null) {
            cpuCores = DeviceInfo2.getSdkInt()
        }
        deviceInfo[StringDecoder.decode("", "")] = cpuCores


        if (TextUtils.isEmpty(cpuAbi)) {
            cpuAbi = DeviceInfo2.getCpuAbi()
        }
        deviceInfo[StringDecoder.decode("", "")] = cpuAbi

        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = DeviceInfo2.getCachedAndroidId()
        }
        deviceInfo[StringDecoder.decode("", "")] = deviceModel


        if (apiLevel == null) {
            apiLevel = DeviceInfo2.getCachedVersionCode()
        }
        deviceInfo[StringDecoder.decode("", "")] = apiLevel

        // Always writes an empty string under this key, so the key is present in every map.
        deviceInfo[StringDecoder.decode("", "")] = ""

        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = DeviceInfo2.getBrand()
        }
        deviceInfo[StringDecoder.decode("", "")] = serialNumber

        if (TextUtils.isEmpty(timeZone)) {
            timeZone = DeviceInfo2.getDeviceModel()
        }
        deviceInfo[StringDecoder.decode("", "")] = timeZone

        if (TextUtils.isEmpty(language)) {
            language = DeviceInfo2.getLocale(getContext()).language
        }
        deviceInfo[StringDecoder.decode("", "")] = language
        // Not cached; ContextInfo is queried on every collection.
        deviceInfo[StringDecoder.decode("", "")] = ContextInfo.getInfo(getContext())
        if (TextUtils.isEmpty(configValue)) {
            // Reads a string from the default PrefsCache with an empty default. An unset
            // preference therefore stays empty and is re-read each call.
            configValue =
                PrefsCache.getDefault().getSecureString(StringDecoder.decode("", ""), "")
        }
        deviceInfo[StringDecoder.decode("", "")] = configValue
        if (TextUtils.isEmpty(androidId)) {
            androidId = DeviceInfo2.getAndroidId(getContext())
        }
        deviceInfo[StringDecoder.decode("", "")] = androidId


        if (TextUtils.isEmpty(lbsToken)) {
            // Obtains a token from an external auth class built on the application context. An
            // empty result is retried on the next call.
            lbsToken = com.baidu.lbsapi.auth.pv4ItZu102pv4ItZu792u102.V3V1WĤV3V1WथĤ(getContext().applicationContext)
                .HgK2nĢHgK2nໜĢ()
        }
        // Writes the token into the debug log.
        LogUtils.logDebugMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "")+lbsToken)
        deviceInfo[StringDecoder.decode("", "")] = lbsToken
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo2.getDeviceIdSafe(getContext())
        }
        deviceInfo[StringDecoder.decode("", "")] = deviceId

        if (TextUtils.isEmpty(simOperator)) {
            simOperator = DeviceInfo2.getSubscriberId(getContext())
        }
        deviceInfo[StringDecoder.decode("", "")] = simOperator

        deviceInfo[StringDecoder.decode("", "")] = Build.FINGERPRINT
        // The compass snapshot is read once, so azimuth, pitch and roll come from the same object
        // rather than three separate reads.
        val compassInfo = CompassManager.currentInfo
        deviceInfo[StringDecoder.decode("", "")] = compassInfo.azimuth
        deviceInfo[StringDecoder.decode("", "")] = compassInfo.pitch
        deviceInfo[StringDecoder.decode("", "")] = compassInfo.roll
        deviceInfo[StringDecoder.decode("", "")] = RiskSDKUtils.getAdSDKVersion()
        // Battery level is cached for one minute
        var batteryLevel = 0
        // Locks AppListProvider.instance so that cachedLevel and lastUpdateTime are read and
        // updated together with any other code that uses the same lock. A reading younger than
        // 60000 ms (one minute) is reused.
        synchronized(AppListProvider.instance) {
            try {
                if (System.currentTimeMillis() - AppListProvider.lastUpdateTime <= 60000L) {
                    batteryLevel = AppListProvider.cachedLevel
                } else {
                    // registerReceiver with a null receiver registers nothing and returns only the
                    // current sticky intent. If no intent comes back, the defaults give 0 percent.
                    val intent = getContext().applicationContext
                        .registerReceiver(null, IntentFilter(StringDecoder.decode("", "")))
                    val level: Int
                    val scale: Int
                    if (intent != null) {
                        level = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                        scale = intent.getIntExtra(StringDecoder.decode("", ""), 100)
                    } else {
                        level = 0
                        scale = 100
                    }
                    // Integer percentage: level 45 with scale 50 gives 4500/50 = 90, and level 1
                    // with scale 3 gives 100/3 = 33.
                    val percent = level * 100 / scale
                    LogUtils.logDebug(StringDecoder.decode("", "") + percent)
                    AppListProvider.cachedLevel = percent
                    AppListProvider.lastUpdateTime = System.currentTimeMillis()
                    // Any exception is swallowed. batteryLevel then stays 0 and the cache time is
                    // not updated, so the next call tries again.
                    batteryLevel = percent
                }
            } catch (e: Exception) {
            }
        }
        deviceInfo[StringDecoder.decode("", "")] = batteryLevel
        // Logs the whole map as JSON at debug level before returning it.
        LogUtils.logDebug(StringDecoder.decode("", "") + JSONObject(deviceInfo))
        return deviceInfo
    }

    /**
     * Reads an ASN.1 integer of milliseconds since the epoch as a [Date].
     *
     * @param value The ASN.1 integer.
     * @return The date.
     */
    fun asDate(value: ASN1Primitive?): Date {
        // A null value throws NullPointerException from !! before toLongValue applies its range
        // check.
        return Date(toLongValue(value!!))
    }

    /**
     * Accepts only an ASN.1 INTEGER in the range 0 to Long.MAX_VALUE. Negative values such as -1,
     * and values above Long.MAX_VALUE, throw CertificateParsingException, so toLong never
     * truncates.
     */
    fun toLongValue(value: ASN1Encodable): Long {
        if (value !is ASN1Integer) {
            throw CertificateParsingException(StringDecoder.decode("", "") + value.javaClass.name + StringDecoder.decode("", ""))
        }

        val bigInteger = value.value
        if (bigInteger > Long.MAX_VALUE.toBigInteger() || bigInteger < BigInteger.ZERO) {
            throw CertificateParsingException(StringDecoder.decode("", ""))
        }
        return bigInteger.toLong()
    }

    /**
     * Only DEROctetString is accepted. Other ASN1OctetString subclasses and null both throw
     * CertificateParsingException.
     */
    fun asOctets(value: ASN1Encodable?): ByteArray {
        if (value == null || value !is DEROctetString) {
            throw CertificateParsingException(StringDecoder.decode("", ""))
        }
        return value.octets
    }

    /**
     * Accepts INTEGER or ENUMERATED and delegates the range check to bigIntegerToInt.
     */
    fun asInt(value: ASN1Encodable): Int {
        val bigInteger: BigInteger
        if (value is ASN1Integer) {
            bigInteger = value.value
        } else if (value is ASN1Enumerated) {
            bigInteger = value.value
        } else {
            throw CertificateParsingException(StringDecoder.decode("", "") + value.javaClass.name + StringDecoder.decode("", ""))
        }
        return bigIntegerToInt(bigInteger)
    }

    fun bigIntegerToInt(value: BigInteger): Int {
        // Allowed range is 0 to Int.MAX_VALUE. For example, 2147483648 or -5 throws instead of
        // wrapping to a negative Int.
        if (value > Int.MAX_VALUE.toBigInteger() || value < BigInteger.ZERO) {
            throw CertificateParsingException(StringDecoder.decode("", ""))
        }
        return value.toInt()
    }

    /**
     * Any type other than ASN1Boolean is rejected. For an ASN1Boolean, comparing it with the TRUE
     * and FALSE constants decides the result.
     */
    fun asBoolean(value: ASN1Encodable, failOnMissing: Boolean): Boolean {
        if (value !is ASN1Boolean) {
            throw CertificateParsingException(StringDecoder.decode("", "") + value.javaClass.name)
        }
        if (value == ASN1Boolean.TRUE) {
            return true
        }
        if (value == ASN1Boolean.FALSE) {
            return false
        }
        if (failOnMissing) {
            throw CertificateParsingException(StringDecoder.decode("", ""))
        }
        return true
    }

    fun asUtf8String(value: ASN1Encodable): String {
        if (value !is ASN1OctetString) {
            throw CertificateParsingException(StringDecoder.decode("", "") + value.javaClass.name)
        }
        // Unlike asOctets, this accepts any ASN1OctetString subclass. The bytes are decoded with
        // the charset named by the decoded string.
        return String(value.octets, Charset.forName(StringDecoder.decode("", "")))
    }

    /**
     * Returns an immutable set that keeps first-insertion order and drops duplicates, so INTEGERs
     * 3, 1, 3 give {3, 1}. An empty ASN.1 SET yields an empty set.
     */
    fun asIntegerSet(value: ASN1Encodable): Set<Int?> {
        if (value !is ASN1Set) {
            throw CertificateParsingException(StringDecoder.decode("", "") + value.javaClass.name)
        }
        val result = ImmutableSet.builder<Int?>()
        val taggedEntries = value.getObjects()
        while (taggedEntries.hasMoreElements()) {
            // Each element is cast to ASN1Integer. An ENUMERATED element therefore throws
            // ClassCastException here, even though asInt itself would accept it.
            result.add(asInt(taggedEntries.nextElement() as ASN1Integer))
        }
        return result.build()
    }


    /**
     * Expects the next object on input to be an OCTET STRING whose content is itself a SEQUENCE.
     * Only the first object inside is read, and the caller's stream is left open.
     */
    fun readNestedSequence(input: ASN1InputStream): ASN1Sequence {
        val nested = input.readObject()
        if (nested !is ASN1OctetString) {
            throw CertificateParsingException(StringDecoder.decode("", "") + nested.javaClass.name)
        }
        // use closes only the inner stream, whether the method returns or throws.
        ASN1InputStream(nested.octets).use { nestedInput ->
            val object1 = nestedInput.readObject()
            if (object1 !is ASN1Sequence) {
                throw CertificateParsingException(StringDecoder.decode("", "") + object1.javaClass.name)
            }
            return object1
        }
    }

    fun readIntValue(reader: Asn1Reader, element: Asn1Element): Int {
        // Throws ClassCastException if the node read is not an IntegerValueNode.
        return (reader.read(element) as IntegerValueNode).value.toInt()
    }

    fun readIntSet(reader: Asn1Reader, element: Asn1Element): Set<Int?> {
        // Collects into a HashSet, so duplicates collapse and element order is not kept. Any
        // element that is not an IntegerValueNode throws ClassCastException.
        val elements = (reader.read(element) as SequenceNode).elements
        val result: MutableSet<Int?> = HashSet<Int?>()
        for (e in elements) {
            result.add((e as IntegerValueNode).value.toInt())
        }
        return result
    }

    fun readBooleanValue(reader: Asn1Reader, element: Asn1Element): Boolean {
        val type = (reader.read(element) as BooleanValueNode).value
        // SimpleValueType has more members than TRUE and FALSE. Any other member, such as NULL,
        // raises a RuntimeException naming the element.
        if (type != SimpleValueType.TRUE && type != SimpleValueType.FALSE) {
            throw RuntimeException(StringDecoder.decode("", "") + element)
        } else {
            return type == SimpleValueType.TRUE
        }
    }

    fun readLongValue(reader: Asn1Reader, element: Asn1Element): Long {
        return (reader.read(element) as IntegerValueNode).value.toLong()
    }

    /**
     * Returns a list in element order, keeping duplicates. Any entry that is neither TRUE nor
     * FALSE stops the whole read with a RuntimeException.
     */
    fun readBooleanList(reader: Asn1Reader, element: Asn1Element): List<Boolean?> {
        val elements = (reader.read(element) as SequenceNode).elements
        val list: MutableList<Boolean?> = ArrayList<Boolean?>()
        for (e in elements) {
            val type = (e as BooleanValueNode).value
            val value: Boolean
            if (type == SimpleValueType.FALSE) {
                value = false
            } else {
                if (type != SimpleValueType.TRUE) {
                    throw RuntimeException(StringDecoder.decode("", "") + reader)
                }
                value = true
            }

            list.add(value)
        }
        return list
    }

    fun readBytesValue(reader: Asn1Reader, element: Asn1Element): ByteArray {
        // The node must be a CborByteString. The returned array is whatever the node exposes.
        val bytesValueNode = reader.read(element) as CborByteString
        return bytesValueNode.bytes
    }

    fun decodeUtf8String(reader: Asn1Reader, element: Asn1Element): String {
        val bytesValueNode = reader.read(element) as CborByteString
        // Decodes the byte string as UTF-8.
        return String(bytesValueNode.bytes, StandardCharsets.UTF_8)
    }

    fun readDateValue(reader: Asn1Reader, element: Asn1Element): Date {
        // Treats the integer as milliseconds since the epoch. Unlike asDate, there is no range
        // check, so negative values give dates before 1970.
        val milliseconds = (reader.read(element) as IntegerValueNode).value.toLong()
        return Date(milliseconds)
    }

    /**
     * Closes the arguments in order and skips nulls. A failure is logged and the loop continues,
     * so one failing close does not leave later ones open. Catching Throwable also covers Errors.
     */
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (throwable: Throwable) {
                LogUtils.logErrorThrowable(StringDecoder.decode("", ""), throwable)
            }
        }
    }

    /**
     * 解析证书
     */
    fun parseCertificate(cert: String?): X509Certificate? {
        try {
            // A null string, or one made only of characters at or below a space (spaces and
            // control characters), returns null instead of throwing.
            if (cert == null || cert.trim { it <= ' ' }
                    .isEmpty()
            ) return null
            val certFactory = CertificateFactory.getInstance(StringDecoder.decode("", ""))
            // Two decoded substrings are removed from the text before Base64 decoding. A malformed
            // Base64 input raises IllegalArgumentException, which this catch does not handle.
            val bais = ByteArrayInputStream(
                Base64.decode(
                    cert.replace(StringDecoder.decode("", ""), "")
                        .replace(StringDecoder.decode("", ""), ""), Base64.NO_WRAP or Base64.NO_PADDING
                )
            )
            return certFactory.generateCertificate(bais) as X509Certificate
        } catch (e: CertificateException) {
            // A CertificateException is wrapped in a new CertificateException and rethrown, so
            // callers still receive that type.
            throw CertificateException(e)
        }
    }

    /**
     * 生成秘钥
     */
    fun generateAttestationKey(alias: String): Boolean {
        // Returns false on any Exception instead of throwing. isKeyAttested later reads the
        // certificates for this same alias from a KeyStore, so the key must be stored there under
        // that alias.
        return try {
            val keyGenerator =
                KeyPairGenerator.getInstance(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            val parameterSpecBuilder = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_SIGN
            )
                .setDigests(StringDecoder.decode("", ""))
                .setAlgorithmParameterSpec(ECGenParameterSpec(StringDecoder.decode("", "")))
                .setUserAuthenticationRequired(false)
            // A fresh 32-byte random challenge is generated for each key. It is not kept, so
            // nothing later compares it against the certificate.
            val attestationChallenge = ByteArray(32)
            SecureRandom().nextBytes(attestationChallenge)
            parameterSpecBuilder.setAttestationChallenge(attestationChallenge)
            keyGenerator.initialize(parameterSpecBuilder.build())
            keyGenerator.generateKeyPair()
            return true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uses a random UUID alias, so each call creates a new key entry. The Boolean from
     * generateAttestationKey is ignored: if generation failed, the chain lookup returns null and
     * the method returns false.
     */
    fun isKeyAttested(): Boolean {
        try {
            val rndAlias = UUID.randomUUID().toString()
            generateAttestationKey(rndAlias)
            val keyStore = KeyStore.getInstance(StringDecoder.decode("", ""))
            keyStore.load(null)
            var certs = keyStore.getCertificateChain(rndAlias)
            if (certs != null && certs.isNotEmpty()) {
                val x509Certs = arrayOfNulls<X509Certificate>(certs.size)
                var index = 0
                for (cret in certs) {
                    val certBase64 = Base64.encodeToString(cret.encoded, Base64.NO_WRAP or Base64.NO_PADDING)
                    x509Certs[index++] = parseCertificate(certBase64)
                }
                if (certs.isNotEmpty()) {
                    // 验证证书链中的前一个证书
                    var prevCert = x509Certs[certs.size - 1]
                    for (i in certs.indices.reversed()) {
                        val cert = x509Certs[i]!!
                        cert.checkValidity()
                        cert.verify(prevCert!!.publicKey)
                        prevCert = cert
                    }
                }
                //校验证书其他的信息
                //校验证书其他的信息-证书类型
                val x = AttestationCertificateParser.parse(
                    (x509Certs[0])!!
                )
                if (x is AttestationRecord) {
                    val teeEnforcedAuthLIstSoftwareBacked = x.attributes.teeEnforced.softwareBacked

                    if (!teeEnforcedAuthLIstSoftwareBacked) return true
                }
            }

            return false
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback path: creates another key and examines only its single certificate, without
            // verifying any chain. Any failure here ends in false.
            try {
                val rndAlias = UUID.randomUUID().toString()
                generateAttestationKey(rndAlias)
                val keyStore = KeyStore.getInstance(StringDecoder.decode("", ""))
                keyStore.load(null)
                val cert = keyStore.getCertificate(rndAlias)
                if (cert != null) {
                    val certBase64 = Base64.encodeToString(cert.encoded, Base64.NO_WRAP or Base64.NO_PADDING)
                    val x509Cert: X509Certificate? = parseCertificate(certBase64)
                    //校验证书其他的信息-证书类型
                    val x = AttestationCertificateParser.parse(
                        x509Cert!!
                    )
                    if (x is AttestationRecord) {
                        val teeEnforcedAuthLIstSoftwareBacked =
                            x.attributes.teeEnforced.softwareBacked
                        if (!teeEnforcedAuthLIstSoftwareBacked) return true
                    }
                }
            } catch (e1: java.lang.Exception) {
                e1.printStackTrace()
            }
            return false
        }
    }

    /**
     * Returns the first positive count from the native check over matching memory regions, or 0 if
     * none is positive. Any exception, including a parse or index error, also yields 0.
     */
    fun getAnonMemCount(): Int {
        var detectAnonMem = 0
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(
                FileReader(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            )
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                // Splits on single spaces, so runs of spaces produce empty fields. Only lines that
                // come out as exactly five fields are examined.
                val itemsArray = line!!.split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                if (itemsArray.size != 5) {
                    continue
                }
                if (itemsArray[1].contains(
                        StringDecoder.decode(
                            "",
                            "",
                        )
                    ) || itemsArray[1].contains(
                        StringDecoder.decode(
                            "",
                            "",
                        )
                    )
                ) {
                    // The first field is split into a start and an end, each parsed as
                    // hexadecimal; for example, "7f0000" becomes 8323072. A field without the
                    // decoded separator throws, and the catch then returns 0.
                    val range = itemsArray[0].split(
                        StringDecoder.decode(
                            "",
                            ""
                        ).toRegex()
                    ).toTypedArray()
                    detectAnonMem = RTNativeLib.detectAnonMem(range[0].toLong(16), range[1].toLong(16))
                    // Stops scanning at the first region the native call reports as positive.
                    if (detectAnonMem > 0) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            detectAnonMem = 0
        } finally {
            try {
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
        return if (detectAnonMem > 0) detectAnonMem else 0
    }


    /**
     * Expects a JSON KeyValue of formatted date and value, as written by putPrefValue. The stored
     * value is returned only if its date equals today's. For example, a value stored yesterday
     * yields default, as do a missing entry and unparsable JSON.
     */
    fun getIntFromPrefs(key: String?, default: Int): Int {
        var ret: Int
        ret = default
        val prefs = getPrefs()
        try {
            val tem = prefs.getString(key, "")
            if (!TextUtils.isEmpty(tem)) {
                @Suppress("UNCHECKED_CAST")
                val jsonObject =
                    JsonUtils.fromJsonType(tem, IntegerResult().type) as KeyValue<String, Int>
                val formattedDate = DateUtils2.getNowFormatted()
                if (formattedDate == jsonObject.key) {
                    // 如果日期跟当前日期相等，则走缓存的值
                    ret = jsonObject.value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return ret
    }


    /**
     * Stores the value wrapped with today's formatted date as a JSON string. Only String, Int,
     * Boolean, Float and Long are written; any other type, or null, returns false without writing.
     * commit is synchronous and returns whether the write succeeded.
     */
    fun putPrefValue(key: String?, obj: Any?): Boolean {
        var result = false
        // The result of this call is discarded; each branch fetches the preferences again.
        getPrefs()
        if (obj is String) {
            val value = obj
            val prefs = getPrefs()
            val item = KeyValue<Any?, Any?>(DateUtils2.getNowFormatted(), value)
            val jsonObject = JsonUtils.toJson(item)
            val editor = prefs.edit()
            result = editor.putString(key, jsonObject).commit()
        } else if (obj is Int) {
            val value = obj
            val prefs = getPrefs()
            val item = KeyValue<Any?, Any?>(
                DateUtils2.getNowFormatted(), value
            )
            val jsonObject = JsonUtils.toJson(item)
            val editor = prefs.edit()
            result = editor.putString(key, jsonObject).commit()
        } else if (obj is Boolean) {
            val value = obj
            val prefs = getPrefs()
            val item = KeyValue<Any?, Any?>(
                DateUtils2.getNowFormatted(), value
            )
            val jsonObject = JsonUtils.toJson(item)
            val editor = prefs.edit()
            result = editor.putString(key, jsonObject).commit()
        } else if (obj is Float) {
            val value = obj
            val prefs = getPrefs()
            val item = KeyValue<Any?, Any?>(
                DateUtils2.getNowFormatted(), value
            )
            val jsonObject = JsonUtils.toJson(item)
            val editor = prefs.edit()
            result = editor.putString(key, jsonObject).commit()
        } else if (obj is Long) {
            val value = obj
            val prefs = getPrefs()
            val item = KeyValue<Any?, Any?>(
                DateUtils2.getNowFormatted(), value
            )
            val jsonObject = JsonUtils.toJson(item)
            val editor = prefs.edit()
            result = editor.putString(key, jsonObject).commit()
        }
        return result
    }


    /**
     * Private-mode preferences whose file name comes from a decoded string. Android returns the
     * same instance for the same name, so repeated calls share one in-memory store.
     */
    fun getPrefs(): SharedPreferences {
        val sp_name = StringDecoder.decode(
            "",
            ""
        )

        return getContext().getSharedPreferences(
            sp_name,
            Context.MODE_PRIVATE
        )
    }


    /**
     * Throws NullPointerException if RiskSDKUtils.mContext holds no Context. Every
     * Context-dependent method here inherits that requirement.
     */
    fun getContext(): Context = RiskSDKUtils.mContext.get()!!

    /**
     * Reads only the first ASN.1 object in data and ignores any trailing bytes. use closes the
     * stream, and IOException is rethrown as CertificateParsingException with the cause kept.
     */
    fun parseAsn1(data: ByteArray): ASN1Encodable {
        return try {
            val input = ASN1InputStream(data)
            input.use {
                it.readObject()
            }
        } catch (e: IOException) {
            throw CertificateParsingException(StringDecoder.decode("", ""), e)
        }
    }


}
