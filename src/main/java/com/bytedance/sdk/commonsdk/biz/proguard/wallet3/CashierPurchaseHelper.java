/*
 * Checks the purchase parameters, packs them into a JSON body and posts it to the
 * "polymercashierpurchase" endpoint, which expects a PrePayResponse back. The caller's success
 * callback receives the parsed answer. The error callback is wrapped in a PurchaseCallbackAdapter,
 * so the request's failure path runs it. Each early failure (an empty product id or description,
 * or a JSON build error) runs the error callback when it is non-null and returns without sending a
 * request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ErrorCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierPurchaseHelper {

    public static final CashierPurchaseHelper instance = new CashierPurchaseHelper();

    public static void startPurchase(String productId, String desc, Float price,
            String appCode, String from, int goodsId, String ext,
            RequestCallback successCallback,
            ErrorCallback errorCallback) {
        // TextUtils.isEmpty treats both null and "" as empty, so either missing value stops the
        // purchase before anything is built or sent.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(desc)) {
            if (errorCallback != null) {
                errorCallback.run();
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", productId);
            jsonObject.put("desc", desc);
            jsonObject.put("price", price);
            jsonObject.put("json_format", 1);
            jsonObject.put("app_code", appCode);
            jsonObject.put("from", from);
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("ext", ext);
            jsonObject.put("cashservice", "nuomipay");
        } catch (JSONException e) {
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.run();
            }
            return;
        }

        NovelGuideUtils.postJson("polymercashierpurchase", RequestType.JSON,
                jsonObject, PrePayResponse.class, successCallback,
                new PurchaseCallbackAdapter(errorCallback));
    }
}
