/*
 * Holds the status, order id, source and book gid of a purchase result, read by fromJson from the
 * nested path novel, buy, data of a response object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import org.json.JSONObject;

/**
 * <p/>
 * 支付相关信息
 */

public class NovelBuyInfo {
    // 支付状态
    public String status;
    // 支付返回的orderId
    public String orderId;
    // 支付来源
    public String source;
    // 书籍gid
    public String gid;

    /**
     * Returns null when the argument is null or any of the three nested objects is absent; inside
     * data, optString yields an empty string for a missing key, so the four fields of a returned
     * info are never null.
     */
    public static NovelBuyInfo fromJson(JSONObject json){
        if (json == null) {
            return null;
        }
        JSONObject novelObj = json.optJSONObject("novel");
        if (novelObj == null) {
            return null;
        }
        JSONObject buyObj = novelObj.optJSONObject("buy");
        if (buyObj == null) {
            return null;
        }
        JSONObject dataObj = buyObj.optJSONObject("data");
        if (dataObj == null) {
            return null;
        }
        NovelBuyInfo info = new NovelBuyInfo();
        info.status = dataObj.optString("status");
        info.orderId = dataObj.optString("na_orderid");

        info.source = dataObj.optString("source");
        info.gid= dataObj.optString("gid");

        dataObj.optString("cid");
        return info;
    }
}
