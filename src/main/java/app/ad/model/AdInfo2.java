/*
 * Holds one ad's display and tracking data as public fields: mostly flat strings, plus a video,
 * app info and two lists of tracking URLs. applyDetail copies the show and click monitor URLs from
 * a parsed AdResponse.AdDetail into those lists.
 */
package app.ad.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import novel.sdk.core.common.data.app.info.AppInfo2;
import com.google.gson.annotations.SerializedName;

public class AdInfo2 implements Serializable {
    public String image;
    public String title;
    public String desc;
    public String coverUrl;
    public String shareUrl;
    public String source;
    public int adType;
    public float score;
    public String label;
    public String duration;

    public AdResponse.VideoInfo video;

    public String buttonText;
    public String landingUrl;
    public int downloads;
    public String brandName;
    public String url;
    public String packageName;
    /** The ad's key and its extra parameters, as the ad's events send them. */
    public String adKey;
    public String extraParams;
    /** What the ad does on click ("download" an app or "check" a page) and where it leads. */
    public String operateType;
    public String operateUrl;
    public String deeplink;
    public int commentCount;
    public String templateName;

    @SerializedName("app_info")
    public AppInfo2 appInfo;

    public List<String> clickUrls = new ArrayList<>();
    public List<String> showUrls = new ArrayList<>();

    /**
     * Expects a non-null detail. When it has no monitor URLs, both lists keep what they held.
     * Otherwise both are cleared and refilled, so URLs from an earlier call never mix with new
     * ones.
     */
    public void applyDetail(AdResponse.AdDetail detail) {
        if (showUrls == null) {
            showUrls = new ArrayList<>();
        }

        if (clickUrls == null) {
            clickUrls = new ArrayList<>();
        }

        if (detail.monitorUrls != null && detail.monitorUrls.size() > 0) {
            clickUrls.clear();
            showUrls.clear();

            // Empty URLs are skipped per list, so an entry with only a click URL adds to clickUrls
            // alone, and the two lists need not line up by index.
            for (AdResponse.MonitorUrl item : detail.monitorUrls) {
                if (!TextUtils.isEmpty(item.showUrl)) {
                    showUrls.add(item.showUrl);
                }

                if (!TextUtils.isEmpty(item.clickUrl)) {
                    clickUrls.add(item.clickUrl);
                }
            }
        }
    }
}
