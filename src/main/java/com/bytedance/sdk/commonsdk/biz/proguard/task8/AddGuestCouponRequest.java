/*
 * Claims a new-user coupon from the server and reacts to the reply. getParams packs a fixed app
 * code, an MD5 sign and a beans value into one JSON string sent as the "data" parameter. getTask
 * returns this object as the parser, so parseResponse unwraps the nested reply into a JSONObject.
 * The inner CouponCallback, installed in the constructor, reads such an object in onResult. It
 * either shows the server's tip as a toast, or stores a claimed flag, opens the floating guide
 * screen with the success image URL and reports events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task8;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.TranslucentActivityHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import novel.pay.model.PayOrderInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * 领取优惠券接口
 */
public class AddGuestCouponRequest extends BaseRequest<JSONObject> implements ResponseParser {
    /**
     * Sent as app_code, and also the first half of the text hashed into sign.
     */
    private static final String NOVEL_ADD_COUPON_KEY = "novel_newuser_oneday_free";
    /**
     * Appended to the app code before hashing; it is never sent on its own, only inside the MD5
     * sign.
     */
    private static final String NOVEL_ADD_COUPON_SECRET_KEY = "YOUR_SIGN_SECRET";

    /**
     * isPoupupCase is kept by the callback as oneDayFree; when true, a refusal tip is not shown
     * and the gift selection click is not reported.
     */
    public AddGuestCouponRequest(boolean isPoupupCase) {
        super("addguestcoupon", RequestType.ADD_GUEST_COUPON);
        callback = new CouponCallback(isPoupupCase);
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // Capacity 1 because only the data parameter is added; every request field travels inside
        // its JSON string.
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("app_code", NOVEL_ADD_COUPON_KEY);
            // The sign depends only on the two constants, so it is identical for every request;
            // getBytes uses the platform default charset.
            jsonObject.put("sign", NetworkUtils2.md5Hex((NOVEL_ADD_COUPON_KEY + NOVEL_ADD_COUPON_SECRET_KEY).getBytes(), false));
            jsonObject.put("beans", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put failed, data still carries whatever fields were added before it.
        String data = jsonObject.toString();
        params.add(new NameValuePair<>("data", data));
        return params;
    }

    @Override
    public ResponseParser<JSONObject> getTask() {
        return this;
    }

    /**
     * The reply nests JSON as text twice: response.data has a "novel" string, whose parsed object
     * has an "addguestcoupon" string, and that second parse is returned. For example, if novel
     * parses to an object whose addguestcoupon value is the text {"tip":"x"}, the result is
     * {"tip":"x"}. A missing inner key gives an empty string, new JSONObject("") throws, and the
     * method returns null, as it also does for a null response or an empty novel field.
     */
    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        if (response != null && response.data != null) {
            JSONObject data = response.data;
            String dataStr = data.optString("novel");
            if (!TextUtils.isEmpty(dataStr)) {
                JSONObject dataJson;
                try {
                    dataJson = new JSONObject(dataStr);
                    dataJson = new JSONObject(dataJson.optString("addguestcoupon"));
                    return dataJson;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private class CouponCallback implements ResultCallback {

        /**
         * Copied from the constructor flag and read in onResult to skip the tip toast and the
         * click report.
         */
        public boolean oneDayFree;

        /**
         * Failures are ignored: no toast, no flag and no event.
         */
        @Override
        public void onFailure() {}

        public CouponCallback(boolean isPoupupCase) {
            oneDayFree = isPoupupCase;
        }

        @Override
        public void onResult(Object result) {
            // A null result, which parseResponse produces on any unwrap failure, skips all
            // handling; a result that is not a JSONObject would throw ClassCastException here.
            JSONObject jsonObject = (JSONObject) result;
            NovelLog.logDebug("addCouponTask", "response:"+jsonObject);

            if (jsonObject != null) {
                // optInt gives 0 when the field is missing or not numeric, so only an explicit 1
                // counts as a granted coupon.
                boolean gotCoupon = jsonObject.optInt("got_guest_oneday_free") == 1;
                String tip = jsonObject.optString("tip");
                String successImgUrl = jsonObject.optString("success_img_url");

                // Example: got_guest_oneday_free 0, a non-empty tip and oneDayFree false show the
                // toast and stop. With oneDayFree true the tip is dropped and control falls
                // through to the image check, which does nothing if success_img_url is empty.
                if (!gotCoupon && !TextUtils.isEmpty(tip) && !oneDayFree) {
                    DebugLogger.makeText(AppHelper.getAppContext(), tip).show();
                    return;
                }
                // The flag and the success screen depend only on a non-empty success_img_url, not
                // on gotCoupon.
                if (!TextUtils.isEmpty(successImgUrl)) {
                    // Stores a persistent claimed marker in the novel_one_time_flags preferences;
                    // apply writes it asynchronously.
                    AppHelper.getAppContext().getSharedPreferences(
                            "novel_one_time_flags", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("novel_1day_free_claim_state", true)
                            .apply();

                    TranslucentActivityHelper.setPendingTransitionAnims(0, 0, 0, 0);
                    Intent intent = new Intent(AppHelper.getAppContext(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "new_user_bonus");
                    intent.putExtra("is_fullscreen", false);
                    // The image URL reaches the guide screen in the orderId field of a
                    // PayOrderInfo marked free, passed as the extra.
                    PayOrderInfo payOrderInfo = new PayOrderInfo();
                    payOrderInfo.setOrderId(successImgUrl);
                    payOrderInfo.isFree = true;
                    intent.putExtra("extra", payOrderInfo);
                    // Required because the activity is started from the application context rather
                    // than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppHelper.getAppContext().startActivity(intent);

                    // The gift selection click is reported only outside the popup case; the
                    // adopted popup show event below is reported in both cases.
                    if (!oneDayFree) {
                        NovelUtils.reportEvent("835",
                                "click", "gift_select_popup",
                                "1days_adopted");
                    }
                    NovelUtils.reportEvent("835",
                            "show", "1days_adopted_popup", "");
                }
            }
        }
    }
}
