/*
 * Turns a list of RiskAdBizInfo records into one JSON array for a risk report. buildParams walks
 * the list in order and skips a record whose key was already seen. It maps each kept record to a
 * JSONObject of its fields and stores the array under one key before RequestSigner signs the map.
 * Subclasses supply the API path.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.riskreport

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.network5.AbstractRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.sign.RequestSigner
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.lanlara.risk.stat.bean.RiskAdBizInfo
import org.json.JSONArray
import org.json.JSONObject

abstract class RiskAdBizReport(
    @JvmField val bizInfos: ArrayList<RiskAdBizInfo>
) : AbstractRiskReporter() {

    companion object {
        /**
         * Runs once, when the class is first initialized; the three decoded results are not kept.
         */
        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    override fun buildParams(): Map<String, Any> {
        val paramMap = HashMap<String, Any>()
        // With a null or empty list no array is added, so an empty map goes to the signer.
        if (!bizInfos.isNullOrEmpty()) {
            val paramValue = JSONArray()
            val tempList = HashMap<String, JSONObject>()
            for (item in bizInfos) {
                // Fields are joined with no separator, so adId 12, actionType 3 and timestamp 45
                // give "12345". Only this key is stored in tempList once a record is kept.
                val dedupeKey = "${item.adId}${item.actionType}${item.timestamp}"
                val dedupeKey2 = "${item.actionType}${item.uuid}"
                // Skip entries that were already added
                if (!tempList.containsKey(dedupeKey2) && !tempList.containsKey(dedupeKey)) {
                    val itemJson = JSONObject()
                    // Numeric code for the ad type, 0 when unknown
                    itemJson.put(StringDecoder.decode("", ""), when (item.adType) {
                        StringDecoder.decode("", "") -> 4
                        StringDecoder.decode("", "") -> 6
                        StringDecoder.decode("", "") -> 3
                        StringDecoder.decode("", "") -> 2
                        StringDecoder.decode("", "") -> 7
                        StringDecoder.decode("", "") -> 1
                        StringDecoder.decode("", "") -> 5
                        else -> 0
                    })
                    itemJson.put(StringDecoder.decode("", ""), item.adId)
                    itemJson.put(StringDecoder.decode("", ""), item.adSpaceId)
                    itemJson.put(StringDecoder.decode("", ""), item.actionType)
                    // A null bidding field becomes an empty string so its key is still written,
                    // because org.json removes a key whose put value is null.
                    itemJson.put(StringDecoder.decode("", ""), item.biddingType ?: "")
                    itemJson.put(StringDecoder.decode("", ""), item.networkType)
                    itemJson.put(StringDecoder.decode("", ""), item.requestId)
                    itemJson.put(StringDecoder.decode("", ""), item.uuid)
                    itemJson.put(StringDecoder.decode("", ""), item.timestamp)
                    itemJson.put(StringDecoder.decode("", ""), item.adShowId)
                    itemJson.put(StringDecoder.decode("", ""), item.segmentld)
                    itemJson.put(StringDecoder.decode("", ""), item.adTogether)
                    itemJson.put(StringDecoder.decode("", ""), item.limitAdProvider)
                    itemJson.put(StringDecoder.decode("", ""), item.priceType)
                    // Only actionType 1 carries ecpm and the three bidding outcomes. Every other
                    // action writes a single other key holding an empty string instead.
                    if (item.actionType == 1) {
                        itemJson.put(StringDecoder.decode("", ""), item.ecpm)
                        itemJson.put(StringDecoder.decode("", ""), item.biddingSuccess ?: "")
                        itemJson.put(StringDecoder.decode("", ""), item.biddingFail ?: "")
                        itemJson.put(StringDecoder.decode("", ""), item.biddingError ?: "")
                    } else {
                        itemJson.put(StringDecoder.decode("", ""), "")
                    }
                    LogUtils.logDebugMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + itemJson)
                    // The first record for a key wins, so later repeats in the same list are
                    // dropped while the array keeps input order.
                    tempList.put(dedupeKey, itemJson)
                    paramValue.put(itemJson)
                }
            }
            paramMap.put(StringDecoder.decode("", ""), paramValue)
        }
        return RequestSigner.buildSignedParams(paramMap)
    }

}
