/*
 * Turns an ad configuration JSON into a list of ad material bundles, an optional image URL and
 * optional reward data. As a side effect it writes the force-strategy text, and the first fetch
 * time if none is stored yet, into the default shared preferences. Parsing stops at the first
 * JSONException and keeps whatever was set before it. The no-arg constructor leaves the list and
 * reward data null and the image URL empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reader.chapter.model.RewardAdData;

public class AdConfig2 {
    /** The config's big image (preloaded with the ad's images); its URL is empty when there is none. */
    public static class ImageInfo {
        public String imageUrl = "";
    }

    public RewardAdData rewardInfo;
    /**
     * Stays null when the input is null or the "adInfo" array is missing.
     */
    public List<AdMaterialBundle> adInfos;
    public ImageInfo imageInfo = new ImageInfo();

    public AdConfig2(JSONObject jsonObject) {
        if (jsonObject == null) return;
        try {
            jsonObject.optString("locCode");
            // getJSONArray throws when "adInfo" is absent or is not an array. The catch then skips
            // the image, reward and preference steps below.
            JSONArray adInfoList = jsonObject.getJSONArray("adInfo");
            // The list is created before the loop. If an element that is not an object throws
            // midway, the list keeps only the bundles read before it.
            adInfos = new ArrayList<>();
            for (int i = 0; i < adInfoList.length(); i++) {
                JSONObject adInfo = adInfoList.getJSONObject(i);
                AdMaterialBundle adMaterialBundle = new AdMaterialBundle(adInfo);
                adInfos.add(adMaterialBundle);
            }
            JSONObject imageInfoJson = jsonObject.optJSONObject("image_info");
            if (imageInfoJson != null) {
                // optString yields "" when "image_url" is missing, so imageUrl is never null on
                // this path.
                imageInfo.imageUrl = imageInfoJson.optString("image_url");
            }
            JSONObject rewardInfoJson = jsonObject.optJSONObject("reward_info");
            if (rewardInfoJson != null) {
                this.rewardInfo = new RewardAdData(rewardInfoJson);
            }
            JSONObject forceStrategyJson = jsonObject.optJSONObject("force_strategy");
            // The default is "" so that a config with no "force_strategy" object overwrites any
            // strategy saved earlier. It does not leave the old one in place.
            String forceStrategy = "";
            if (forceStrategyJson != null) {
                // Stored as the object's compact JSON text, for example {"a":1}, for later
                // parsing.
                forceStrategy = forceStrategyJson.toString();
            }
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
            edit.putString("novel_video_force_strategy", forceStrategy);
            edit.apply();
            // Store the first fetch time if none was saved yet
            long last = NovelPrefs.getVideoForceFirstGetProtectTime();
            // Zero is the value taken to mean no time was saved. Only the first successful parse
            // records a time, and later configs never move it.
            if (last == 0) {
                long current = System.currentTimeMillis();
                edit = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
                edit.putLong("novel_video_force_first_get_protect_time", current);
                edit.apply();
            }
        } catch (JSONException e) {
        }
    }

    public AdConfig2() {
    }
}
