/*
 * Data model for a video ad, filled mainly through Gson using the @SerializedName keys. Nested
 * types cover the video details, the operate block (its description text and button) and app
 * stats. When Gson reads this class, fields without an annotation match JSON keys equal to their
 * Java names. Fields absent from the JSON keep their defaults: null references, 0 and false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.List;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import novel.sdk.core.common.data.app.info.AppInfo2;

public class VideoAdInfo {

    /**
     * count, position and enabled have no annotation, so they start at 0 and false unless set.
     */
    public int count;
    public AppStats appStats;
    public int position;
    @SerializedName("user_img")
    public String userImg;
    @SerializedName("video_cmd")
    public String videoCmd;
    @SerializedName("style")
    public String style;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("app_info")
    public AppInfo2 appInfo;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("apk_name")
    public String apkName;
    @SerializedName("operate")
    public com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo.OperateInfo operate;
    public String extraData;
    @SerializedName("videoInfo")
    public VideoDetail videoInfo;
    @SerializedName("deeplink_cmd")
    public String deeplinkCmd;
    /** The landing page's real url ("lp_real_url") and the operate button's command. */
    public String landingPageUrl;
    public String buttonCmd;
    @SerializedName("title")
    public String title;
    @SerializedName("video_duration")
    public long videoDuration;
    @SerializedName("picurl_list")
    public List<String> picUrls;
    public boolean enabled;

    /**
     * The no-arg constructor does nothing. The JSON constructor returns early on null input.
     */
    public static class AppStats {
        public AppStats() {
        }

        public AppStats(JSONObject jsonObject) {
            if (jsonObject == null) return;
            try {
                jsonObject.optInt("downloads");
                jsonObject.optInt("comments");
                String str = jsonObject.optString("score");
                // Case-insensitive check: "", "null" or "NULL" take the optInt branch. A value
                // such as "4.5" goes to Float.valueOf.
                if (!TextUtils.isEmpty(str) && !str.toLowerCase().equals("null")) {
                    // A non-numeric score such as "n/a" makes Float.valueOf throw
                    // NumberFormatException, which the catch below logs.
                    Float.valueOf(jsonObject.optString("score")).floatValue();
                } else {
                    jsonObject.optInt("score");
                }
            } catch (Exception ce) {
                NovelLog.printStackTrace(ce);
            }
        }
    }

    /**
     * Every field is a String, including videoTime. Under Gson a numeric JSON value for one of
     * these keys arrives as its text.
     */
    public static class VideoDetail {
        @SerializedName("packageName")
        public String packageName;
        @SerializedName("vid")
        public String vid;
        @SerializedName("pageUrl")
        public String pageUrl;
        @SerializedName("type")
        public String type;
        @SerializedName("videoTime")
        public String videoTime;
        @SerializedName("videoUrl")
        public String videoUrl;
        @SerializedName("posterImage")
        public String posterImage;
        @SerializedName("cpv_url")
        public String cpvUrl;
        @SerializedName("appStoreId")
        public String appStoreId;
        @SerializedName("extraInfo")
        public String extraInfo;
        @SerializedName("title")
        public String title;
        @SerializedName("bannerIcon")
        public String bannerIcon;
        @SerializedName("bannerTitle")
        public String bannerTitle;
        @SerializedName("bannerButtonScheme")
        public String bannerButtonScheme;
        @SerializedName("bannerShareUrl")
        public String bannerShareUrl;
        @SerializedName("bannerButtonText")
        public String bannerButtonText;
        @SerializedName("appName")
        public String appName;
        @SerializedName("bannerBrandName")
        public String bannerBrandName;
        @SerializedName("bannerLawContent")
        public String bannerLawContent;
    }

    public static class OperateInfo {
        @SerializedName("app_info")
        public AppInfo2 appInfo;
        @SerializedName("doc_id")
        public String docId;
        @SerializedName("desc")
        public OperateDesc desc;
        @SerializedName("button")
        public ButtonInfo button;

        @SerializedName("type")
        public String type;

        public static class OperateDesc {
            @SerializedName("text")
            public String text;
        }

        public static class ButtonInfo {

            @SerializedName("cmd")
            public String cmd;

            @SerializedName("text")
            public String text;
        }
    }
}
