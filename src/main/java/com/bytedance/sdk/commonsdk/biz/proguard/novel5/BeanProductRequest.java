/*
 * Builds a GET request named "beanproduct" and parses its JSON reply into a BeanProductInfo. The
 * constructor turns the needed bean count and a fixed "half" page type into a JSON string.
 * getParams sends that string as the single "data" parameter. asCallback hands back the request
 * itself, so parseResponse is what reads the reply. Parsing walks body, then "novel", then
 * "beanproduct", then "data", and returns null as soon as any level is missing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.Product;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanProductRequest extends BaseRequest<BeanProductInfo> implements ResponseParser {
    /**
     * Bean count passed to the constructor; it is written into payload once and read nowhere else
     * here.
     */
    public int needBeans;
    /**
     * JSON text sent as the "data" parameter, for example {"pagetype":"half","need_beans":30} for
     * needBeans 30.
     */
    public String payload;

    public BeanProductRequest(int needBeans) {
        super("beanproduct", RequestType.GET);
        this.needBeans = needBeans;
        String payload;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("pagetype", "half");
            jSONObject.put("need_beans", this.needBeans);
            payload = jSONObject.toString();
        } catch (JSONException e) {
            // The stack trace is printed only when DEBUG is set.
            if (DEBUG) {
                e.printStackTrace();
            }
            // On failure the request still goes out, but with data set to the empty string.
            payload = "";
        }
        this.payload = payload;
    }

    @Override
    public Object parseResponse(ApiResponse apiResponse, RequestOptions2 requestOptions2) {
        if (apiResponse != null) {
            JSONObject body = apiResponse.body;
            if (body != null) {
                JSONObject novelObject = body.optJSONObject("novel");
                if (novelObject != null) {
                    JSONObject beanProductObject = novelObject.optJSONObject("beanproduct");
                    if (beanProductObject != null) {
                        JSONObject optJSONObject = beanProductObject.optJSONObject("data");
                        if (optJSONObject != null) {
                            BeanProductInfo beanProductInfo = new BeanProductInfo();
                            // optString on an array value gives its JSON text, which is parsed
                            // again below. A missing or empty value skips the block, so products
                            // stays unassigned rather than becoming an empty list.
                            String optString = optJSONObject.optString("products");
                            if (!TextUtils.isEmpty(optString)) {
                                ArrayList<Product> arrayList = new ArrayList<>();
                                // A failure partway keeps the products already added. For [{...},
                                // 5], index 1 throws, and the list holds one product.
                                try {
                                    JSONArray jSONArray = new JSONArray(optString);
                                    if (jSONArray.length() > 0) {
                                        for (int i = 0; i < jSONArray.length(); i++) {
                                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                                            if (jSONObject != null) {
                                                Product product = new Product();
                                                product.id = jSONObject.optString("product_id");
                                                product.desc = jSONObject.optString("desc");
                                                product.price = jSONObject.optString("price");
                                                product.available = jSONObject.optString("available");
                                                product.isInitDefault = jSONObject.optString("default");
                                                product.tagText = jSONObject.optString("tag_text");
                                                product.tagFontColor = jSONObject.optString("tag_font_color");
                                                product.extra = jSONObject.optString("tag_font_color_night");
                                                product.tagImage = jSONObject.optString("tag_image");
                                                product.status = jSONObject.optString("tag_image_night");
                                                product.present = jSONObject.optString("present");
                                                arrayList.add(product);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                beanProductInfo.products = arrayList;
                            }
                            // Missing keys fall back to defaults: optInt gives 0, optString gives
                            // "" and optBoolean gives false.
                            beanProductInfo.cashBack = optJSONObject.optInt("cashback");
                            beanProductInfo.present = optJSONObject.optString("present");
                            beanProductInfo.rechargeBeans = optJSONObject.optString("recharge_beans");
                            beanProductInfo.coupons = optJSONObject.optString("coupons");
                            beanProductInfo.chargeText = optJSONObject.optString("charge_text");
                            beanProductInfo.shortBeans = optJSONObject.optString("short_of_beans");
                            beanProductInfo.shortBeansText = optJSONObject.optString("shortbeans_text");
                            beanProductInfo.ext = optJSONObject.optString("ext");
                            beanProductInfo.guestMode = optJSONObject.optBoolean("guestmode");
                            beanProductInfo.isLogin = optJSONObject.optInt("is_login");
                            return beanProductInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // The list is sized for the one parameter it holds.
        List arrayList = new ArrayList<>(1);
        arrayList.add(new NameValuePair("data", this.payload));
        return arrayList;
    }

    @Override
    public ResponseParser<BeanProductInfo> asCallback() {
        return this;
    }
}
