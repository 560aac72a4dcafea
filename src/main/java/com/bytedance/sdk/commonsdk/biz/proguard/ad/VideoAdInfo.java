package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.List;

import org.json.JSONObject;

import reader.chapter.data.annotation.JsonAlias;
import reader.chapter.data.app.AppInfo2;

public class VideoAdInfo {

    public int count;
    public AppStats appStats;
    public int position;
    @JsonAlias("user_img")
    public String userImg;
    @JsonAlias("video_cmd")
    public String videoCmd;
    @JsonAlias("style")
    public String style;
    @JsonAlias("name")
    public String name;
    /**
     * This is a plain string here, while OperateInfo.desc is an OperateDesc object with its own
     * text field.
     */
    @JsonAlias("desc")
    public String desc;
    @JsonAlias("doc_id")
    public String docId;
    @JsonAlias("app_info")
    public AppInfo2 appInfo;
    @JsonAlias("download_url")
    public String downloadUrl;
    @JsonAlias("apk_name")
    public String apkName;
    @JsonAlias("operate")
    public com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo.OperateInfo operate;
    public String extraData;
    @JsonAlias("videoInfo")
    public VideoDetail videoInfo;
    @JsonAlias("deeplink_cmd")
    public String deeplinkCmd;
    @JsonAlias("title")
    public String title;
    @JsonAlias("video_duration")
    public long videoDuration;
    @JsonAlias("picurl_list")
    public List<String> picUrls;
    public boolean enabled;

    public static class AppStats {
        public AppStats() {
        }

        /**
         * A null input returns at once. Exceptions raised while reading are logged and do not
         * escape the constructor.
         */
        public AppStats(JSONObject jsonObject) {
            if (jsonObject == null) return;
            try {
                jsonObject.optInt("downloads");
                jsonObject.optInt("comments");
                String str = jsonObject.optString("score");
                // optString renders a JSON null as the text "null", so that text in any letter
                // case is treated like an empty score.
                if (!TextUtils.isEmpty(str) && !str.toLowerCase().equals("null")) {
                    // A non-numeric score such as "abc" makes Float.valueOf throw
                    // NumberFormatException, which the catch logs.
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
     * Every field is a String, including videoTime.
     */
    public static class VideoDetail {
        @JsonAlias("packageName")
        public String packageName;
        @JsonAlias("vid")
        public String vid;
        @JsonAlias("pageUrl")
        public String pageUrl;
        @JsonAlias("type")
        public String type;
        @JsonAlias("videoTime")
        public String videoTime;
        @JsonAlias("videoUrl")
        public String videoUrl;
        @JsonAlias("posterImage")
        public String posterImage;
        @JsonAlias("cpv_url")
        public String cpvUrl;
        @JsonAlias("appStoreId")
        public String appStoreId;
        @JsonAlias("extraInfo")
        public String extraInfo;
        @JsonAlias("title")
        public String title;
        @JsonAlias("bannerIcon")
        public String bannerIcon;
        @JsonAlias("bannerTitle")
        public String bannerTitle;
        @JsonAlias("bannerButtonScheme")
        public String bannerButtonScheme;
        @JsonAlias("bannerShareUrl")
        public String bannerShareUrl;
        @JsonAlias("bannerButtonText")
        public String bannerButtonText;
        @JsonAlias("appName")
        public String appName;
        @JsonAlias("bannerBrandName")
        public String bannerBrandName;
        @JsonAlias("bannerLawContent")
        public String bannerLawContent;
    }

    /**
     * desc and button are nested objects, each with its own text field. The button also has a cmd.
     */
    public static class OperateInfo {
        @JsonAlias("app_info")
        public AppInfo2 appInfo;
        @JsonAlias("doc_id")
        public String docId;
        @JsonAlias("desc")
        public OperateDesc desc;
        @JsonAlias("button")
        public ButtonInfo button;

        @JsonAlias("type")
        public String type;

        public static class OperateDesc {
            @JsonAlias("text")
            public String text;
        }

        public static class ButtonInfo {

            @JsonAlias("cmd")
            public String cmd;

            @JsonAlias("text")
            public String text;
        }
    }
}
