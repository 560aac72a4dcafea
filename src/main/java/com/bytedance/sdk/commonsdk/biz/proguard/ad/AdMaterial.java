/*
 * Builds an ad's material from a JSON response object. The constructor reads a force flag and a
 * no-ads flag from the top level and takes every other field from the first element of the "info"
 * array, copying strings, arrays and objects onto public fields. Nested "app_info", "operate" and
 * the whole info object go through JsonParser into AppInfo2, OperateInfo and VideoAdInfo, while
 * "content" becomes an AdResponse.AdDetail. parseExtraInfo runs last, and getValidExtraInfo hands
 * out the video data only when it has a video URL.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.model.AdResponse;
import novel.sdk.core.common.data.app.info.AppInfo2;
import com.google.gson.annotations.SerializedName;

public class AdMaterial {
    public boolean forced;
    public String style; // 广告模板
    public int prefetchUpload; // 是否预取
    public String landingPageUrl; // 落地页链接
    public String title; // 标题
    public String apkName;
    public String name;
    public AppInfo2 appInfo;
    public String jumpUrl;
    public String deeplinkCmd;
    public String downloadUrl;
    public List<String> imageUrls = new ArrayList<>(); // 图片素材地址
    public JSONObject content;
    public String templateName;
    public String userImageUrl;
    public JSONArray monitorUrls;
    public String chargeUrl;
    @SerializedName("operate")
    public OperateInfo operate;
    public VideoAdInfo extraInfo; // 视频素材信息
    public AdResponse.AdDetail contentInfo;
    public int count;
    public int noAds;


    /**
     * A null object leaves every field at its default, as the no-argument constructor does. Any
     * exception inside the try is logged and ends parsing, so fields assigned before it keep their
     * values and later ones, including noAds, stay at defaults.
     */
    public AdMaterial(JSONObject jsonObject) {
        if (jsonObject == null) return;

        try {
            forced = jsonObject.optInt("isForce") == 1;

            JSONArray infoArr = jsonObject.optJSONArray("info");
            if (infoArr != null && infoArr.length() > 0) {
                // Only the first entry is used and later entries are ignored. If that entry is not
                // an object, info is null and the next call throws into the outer catch.
                JSONObject info = infoArr.optJSONObject(0);
                style = info.optString("style");
                prefetchUpload = info.optInt("prefetch_upload");
                landingPageUrl = info.optString("lp_real_url");
                title = info.optString("title");
                info.optString("desc");
                name = info.optString("name");
                userImageUrl = info.optString("user_img");
                jumpUrl = info.optString("jumpurl");
                downloadUrl = info.optString("download_url");
                info.optString("app_name");
                apkName = info.optString("apk_name");
                templateName = info.optString("tpl_name");
                JSONObject appInfoObject = info.optJSONObject("app_info");
                // appInfo starts null in this constructor, so this branch runs whenever app_info
                // is an object. A parse failure is swallowed and leaves appInfo null.
                if (appInfo == null) {
                    if (appInfoObject != null) {
                        JsonParser jsonParser = new JsonParser();
                        AppInfo2 appInfo2 = null;
                        if (!TextUtils.isEmpty(appInfoObject.toString())) {
                            try {
                                appInfo2 = jsonParser.fromJson(appInfoObject.toString(), AppInfo2.class);
                            } catch (Exception e) {
                            }
                        }

                        appInfo = appInfo2;
                    }
                }

                JsonParser jsonParser = new JsonParser();
                // org.json's optString returns a nested object as its JSON text, so an "operate"
                // object is parsed here. An exception here has no local catch and skips every
                // field after it.
                operate = jsonParser.fromJson(info.optString("operate"), OperateInfo.class);

                JSONArray imgArr = info.optJSONArray("images");
                if (imgArr != null && imgArr.length() > 0) {
                    for (int i = 0; i < imgArr.length(); i++) {
                        // The cast needs string entries. For ["a", 5], "a" is added, then the cast
                        // throws and the outer catch abandons the rest of parsing.
                        imageUrls.add((String) imgArr.get(i));
                    }
                }
                chargeUrl = info.optString("charge_url");
                monitorUrls = info.optJSONArray("monitor_url");
                content = info.optJSONObject("content");

                if (content != null) {
                    contentInfo = new AdResponse.AdDetail(content);
                }
                deeplinkCmd = info.optString("deeplink_cmd");

                // forced is already set at this point, so the video data gets the same flag.
                parseExtraInfo(info, forced);
            }

            noAds = jsonObject.optInt("isNoAds",0);

        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Deserializes the whole info object into VideoAdInfo. It then overwrites position and
     * landingPageUrl from prefetch_upload and lp_real_url, and builds appStats from encourage_info
     * when present.
     */
    public final void parseExtraInfo(JSONObject info, boolean forced) {
        VideoAdInfo extraInfo = null;
        if (info != null) {
            String infoTxt = null;
            JSONObject lInfo = null;
            try {
                // If serializing the info object runs out of memory, infoTxt stays null and
                // extraInfo ends up null.
                infoTxt = info.toString();
                lInfo = info.optJSONObject("encourage_info");
            } catch (OutOfMemoryError e) {
                // 数据过大时放弃解析
            }

            if (!TextUtils.isEmpty(infoTxt)) {
                JsonParser jsonParser = new JsonParser();
                try {
                    extraInfo = jsonParser.fromJson(infoTxt, VideoAdInfo.class);
                    extraInfo.position = info.optInt("prefetch_upload");
                    extraInfo.landingPageUrl = info.optString("lp_real_url");

                    if (lInfo != null) {
                        extraInfo.appStats = new VideoAdInfo.AppStats(lInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Assigned even when null, so each call replaces the previous video data.
        this.extraInfo = extraInfo;
        if (extraInfo != null) {
            extraInfo.enabled = forced;
        }
    }

    public AdMaterial() {
    }

    /**
     * Field names map to JSON keys through Gson's SerializedName annotations.
     */
    public static class OperateInfo {
        @SerializedName("type")
        public String type;

        @SerializedName("desc")
        public DescInfo desc; // 描述

        @SerializedName("button")
        public ButtonInfo button; // 按钮信息

        @SerializedName("app_info")
        public AppInfo2 appInfo; // app信息

        public static class ButtonInfo {
            @SerializedName("text")
            public String text; // 按钮文案

            @SerializedName("cmd")
            public String cmd; // 按钮指令
        }

        public static class DescInfo {
            @SerializedName("text")
            public String text; // 描述文案
        }
    }

    public AdResponse.AdDetail getContentInfo() {
        return contentInfo;
    }

    /**
     * 返回有效的视频广告数据（视频地址非空），否则返回 null
     *
     * @return 有效的视频广告数据或 null
     */
    public VideoAdInfo getValidExtraInfo() {
        // All three checks must pass. For example, a videoInfo whose videoUrl is "" yields null.
        if (extraInfo != null
                && extraInfo.videoInfo != null
                && !TextUtils.isEmpty(extraInfo.videoInfo.videoUrl)) {
            return extraInfo;
        } else {
            return null;
        }
    }
}
