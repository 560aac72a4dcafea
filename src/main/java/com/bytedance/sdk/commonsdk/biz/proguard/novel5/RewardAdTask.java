/*
 * Sends a data string from the caller as the "rewardad" request and turns the answer into an
 * AdInfo2 for a reward video. parse goes from the first item to ad_info[0], then parses its "info"
 * text as JSON. From that it takes the extraParam entry and the first material, and copies fields
 * from the material's content detail. A missing level or a JSON error returns null. A download ad
 * is handed to AppInfoBinder.openLink instead of being returned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.model.AdInfo2;
import app.ad.model.AdResponse;
import app.ad.model.EncourageInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

public class RewardAdTask
extends BaseRequest<AdInfo2>
implements ResponseParser {
    public String requestBody;

    public RewardAdTask(String data) {
        super("rewardad", RequestType.REWARD_AD);
        // A null argument becomes "", so the "data" pair never carries null.
        if (data == null) {
            data = "";
        }
        this.requestBody = data;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new NameValuePair("data", this.requestBody));
        return arrayList;
    }

    @Override
    public ResponseParser<AdInfo2> getParser() {
        return this;
    }

    @Override
    public Object parse(ApiResponse apiResponse, RequestOptions2 requestOptions) {
        // A null response, null options, or a null or empty item list returns null before any JSON
        // is read.
        if (apiResponse == null) {
            return null;
        }
        if (requestOptions == null) return null;
        List<JSONObject> list = requestOptions.items;
        if (list == null) return null;
        if (list.size() <= 0) return null;
        JSONObject jsonObject = list.get(0);
        if (jsonObject == null) return null;
        JSONObject infoObject;
        try {
            JSONArray adArray = jsonObject.optJSONArray("ad_info");
            if (adArray == null) {
                return null;
            }
            jsonObject.optInt("video_sound");
            // An empty ad_info array makes getJSONObject throw, and the catch below returns null.
            JSONObject adObject = adArray.getJSONObject(0);
            if (adObject == null) {
                return null;
            }
            String info = adObject.optString("info");
            String extra = adObject.optString("extra");
            adObject.optInt("close_time");
            if (!TextUtils.isEmpty(extra)) {
                new JSONObject(extra).optInt("video_judge_time");
            }
            // A missing "info" key gives "", which is not a JSON object, so this throws and parse
            // returns null.
            infoObject = new JSONObject(info);
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return null;
        }
        String extraParam = null;
        List<AdMaterial> materials = null;
        try {
            infoObject.optString("id");
            // getJSONArray throws when "extra" is absent or not an array.
            JSONArray extraArray = infoObject.getJSONArray("extra");
            if (extraArray != null) {
                for (int n = 0; n < extraArray.length(); ++n) {
                    JSONObject extraObject = extraArray.optJSONObject(n);
                    // Entries are k/v pairs; for example, {"k":"extraParam","v":"x"} gives
                    // extraParam "x".
                    if (extraObject != null && "extraParam".equals(extraObject.optString("k")) && extraObject.has("v")) {
                        // The loop stops at the first extraParam entry that has a "v".
                        extraParam = extraObject.getString("v");
                        break;
                    }
                }
            }
            try {
                // An absent or non-array "material" sets materials to null, which returns null
                // below.
                JSONArray materialArray = infoObject.getJSONArray("material");
                materials = new ArrayList<>();
                try {
                    for (int n = 0; n < materialArray.length(); ++n) {
                        // A non-object entry ends the loop. For example, [obj, 5, obj] keeps only
                        // the first material.
                        JSONObject materialObject = materialArray.getJSONObject(n);
                        materials.add(new AdMaterial(materialObject));
                    }
                }
                catch (JSONException jsonException) {
                    // keep the materials parsed so far
                }
            }
            catch (JSONException jsonException) {
                materials = null;
            }
        }
        catch (JSONException jsonException) {
            // a broken "extra" array leaves no materials, so no ad is returned
        }
        // Only the first material is used, and it needs non-null content and a non-null content
        // detail.
        if (materials == null) return null;
        if (materials.size() <= 0) return null;
        AdMaterial material = materials.get(0);
        if (material == null) return null;
        if (material.content == null) return null;
        AdResponse.AdDetail detail = material.getContentInfo();
        if (detail == null) {
            return null;
        }
        AdInfo2 adInfo = new AdInfo2();
        adInfo.templateName = material.templateName;
        // The duration is fixed at "2000". buttonText starts as "" and is replaced by the operate
        // desc when operate info is present.
        adInfo.duration = "2000";
        AdResponse.AdCommon common = detail.adCommon;
        if (common != null) {
            adInfo.title = common.title;
        }
        EncourageInfo encourageInfo = detail.encourageInfo;
        if (encourageInfo != null) {
            adInfo.downloads = encourageInfo.downloads;
            adInfo.commentCount = encourageInfo.comments;
            adInfo.score = encourageInfo.score;
        }
        adInfo.buttonText = "";
        // An empty extraParam leaves extraParams as it is.
        if (!TextUtils.isEmpty(extraParam)) {
            adInfo.extraParams = extraParam;
        }
        AdResponse.OperateInfo operateInfo = detail.operate;
        if (operateInfo != null) {
            adInfo.operateType = operateInfo.type;
            adInfo.packageName = operateInfo.packageName;
            adInfo.buttonText = operateInfo.desc;
            adInfo.operateUrl = operateInfo.url;
            // When operate info carries an app (a download ad), the ad is handed to openLink and
            // nothing is returned.
            if (!AppInfoBinder.isEmpty(adInfo.appInfo = operateInfo.appInfo)) {
                AppInfoBinder.openLink(adInfo);
                return null;
            }
        }
        adInfo.applyDetail(detail);
        // The video the reward player plays.
        adInfo.video = detail.video;
        // deeplink is set only when the material has a deeplink command.
        String deeplinkCmd = material.deeplinkCmd;
        if (deeplinkCmd != null) {
            adInfo.deeplink = deeplinkCmd;
        }
        return adInfo;
    }
}
