/*
 * Models an ad server response and the nested parts of an ad detail: common text and links,
 * monitor URLs, the operate action, a video and encourage figures. parse builds a whole response
 * by turning the JSONObject back into text and handing it to JsonParser. The nested classes also
 * have constructors that read a JSONObject field by field with the opt getters. The
 * @SerializedName keys match the keys those constructors read, though a hand-written constructor
 * does not always read every annotated field.
 */
package app.ad.model;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AdImage;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.common.data.app.info.AppInfo2;
import com.google.gson.annotations.SerializedName;

public class AdResponse implements Serializable {
    public JSONObject json;
    public AdInfo2 ad;

    public AdResponse(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null for a null object and whenever the parser throws. The exception is only
     * printed, so callers must null-check the result rather than expect an error.
     */
    public static AdResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        String str = json.toString();
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        AdResponse ret = null;
        JsonParser jsonParser = new JsonParser();
        try {
            ret = jsonParser.fromJson(str, AdResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public boolean isValid() {
        return false;
    }

    public static class AdCommon implements Serializable {
        public String title;

        @SerializedName("brand_name")
        public String brandName;

        @SerializedName("brand_url")
        public String brandUrl;

        @SerializedName("jump_url")
        public String jumpUrl;

        @SerializedName("flag_name")
        public String flagName;

        @SerializedName("landing_charge_url")
        public String landingChargeUrl;

        @SerializedName("lp_real_url")
        public String lpRealUrl;

        @SerializedName("prefetch_upload")
        public int prefetchUpload;

        @SerializedName("image_list")
        public List<AdImage> imageList;

        /**
         * Reads only the six string fields, so lpRealUrl, prefetchUpload and imageList keep their
         * defaults on this path. optString yields an empty string, not null, for a missing key.
         */
        public AdCommon(JSONObject json) {
            if (json == null) {
                return;
            }

            title = json.optString("title");
            jumpUrl = json.optString("jump_url");
            brandUrl = json.optString("brand_url");
            brandName = json.optString("brand_name");
            flagName = json.optString("flag_name");
            landingChargeUrl = json.optString("landing_charge_url");
        }
    }

    public static class OperateInfo implements Serializable {
        public String type;
        public String desc;
        public String url;

        @SerializedName("package_name")
        public String packageName;

        @SerializedName("app_info")
        public AppInfo2 appInfo;

        /**
         * A missing package_name or url becomes an empty string, while appInfo stays null unless
         * app_info holds a JSON object.
         */
        public OperateInfo(JSONObject json) {
            if (json == null) {
                return;
            }

            type = json.optString("type");
            desc = json.optString("desc");
            url = json.optString("url");
            packageName = json.optString("package_name");

            // Unlike the other fields, the nested object is reparsed from its text by JsonParser
            // rather than read by hand.
            JSONObject infoObj = json.optJSONObject("app_info");
            if (infoObj != null) {
                JsonParser parser = new JsonParser();
                appInfo = parser.fromJson(infoObj.toString(), AppInfo2.class);
            }
        }
    }


    public static class VideoInfo implements Serializable {
        public String url;
        public String cover;
        public String duration;

        @SerializedName("video_type")
        public int videoType;

        /**
         * videoType is 0 when video_type is absent or not numeric, because optInt falls back to 0.
         */
        public VideoInfo(JSONObject json) {
            if (json == null) {
                return;
            }

            url = json.optString("url");
            cover = json.optString("cover");
            duration = json.optString("duration");
            videoType = json.optInt("video_type");
        }
    }


    public static class MonitorUrl implements Serializable {
        @SerializedName("show_url")
        public String showUrl;

        @SerializedName("click_url")
        public String clickUrl;

        public MonitorUrl(JSONObject json) {
            if (json == null) {
                return;
            }

            showUrl = json.optString("show_url");
            clickUrl = json.optString("click_url");
        }
    }

    public static class AdDetail implements Serializable {
        @SerializedName("ad_common")
        public AdCommon adCommon;

        @SerializedName("ad_monitor_url")
        public List<MonitorUrl> monitorUrls;

        public OperateInfo operate;

        public VideoInfo video;

        @SerializedName("encourage_info")
        public EncourageInfo encourageInfo;

        /**
         * Leaves every field null, for code that builds a detail without JSON.
         */
        public AdDetail() {
        }

        /**
         * Each nested part is created only when its key holds a JSON object, or a non-empty array,
         * so a null field means that part was absent.
         */
        public AdDetail(JSONObject json) {
            if (json == null) {
                return;
            }

            JSONObject commonObj = json.optJSONObject("ad_common");
            if (commonObj != null) {
                adCommon = new AdCommon(commonObj);
            }

            JSONArray array = json.optJSONArray("ad_monitor_url");
            // An empty or missing array leaves monitorUrls null, not empty; AdInfo2.applyDetail
            // treats both cases the same way.
            if (array != null && array.length() > 0) {
                monitorUrls = new ArrayList<>();
                try {
                    // getJSONObject throws when an element is not an object. The catch sits
                    // outside the loop, so parsing stops at that element and keeps only the
                    // entries read before it: for example, [a, 5, b] yields just the entry for a.
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject info = array.getJSONObject(i);
                        if (info != null) {
                            MonitorUrl item = new MonitorUrl(info);
                            monitorUrls.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject operateObj = json.optJSONObject("operate");
            if (operateObj != null) {
                operate = new OperateInfo(operateObj);
            }

            JSONObject videoObj = json.optJSONObject("video");
            if (videoObj != null) {
                video = new VideoInfo(videoObj);
            }

            JSONObject encourageObj = json.optJSONObject("encourage_info");
            if (encourageObj != null) {
                encourageInfo = new EncourageInfo(encourageObj);
            }
        }

    }
}
