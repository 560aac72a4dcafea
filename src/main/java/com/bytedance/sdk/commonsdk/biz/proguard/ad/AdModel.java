package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import org.json.JSONObject;

/**
 * The user's no-ad authorisation as the shelf info returns it under "noadauth": whether ad auth is
 * on, whether ads can be bought off, how often the auth tip may show, the remaining free time and
 * the rule text.
 */
public class AdModel {
    /** Non-zero when ad auth is enabled. */
    public int authEnabled;
    public boolean buyFreeAdEnabled;
    /** How often the auth tip may show in all; 0 shows none. */
    public int maxShowCount;
    /** How often the auth tip may show per book; 0 is no limit of its own. */
    public int authTipsCountLimit;
    /** Seconds of ad-free time left. */
    public int remainSeconds;
    /** The rule text; description holds the same text for the rule dialog. */
    public String desc;
    public String description;
    /** The auth tip's image, by day and in night mode. */
    public String tipsImage;
    public String tipsImageNight;
    /** Set from the book data: whether the book comes from the partner source. */
    public boolean isYuewen;

    /** Null for a null object; missing keys keep their defaults. */
    public static AdModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdModel model = new AdModel();
        model.authEnabled = json.optInt("auth_enabled");
        model.buyFreeAdEnabled = json.optInt("buy_free_ad") == 1;
        model.maxShowCount = json.optInt("max_show_count");
        model.authTipsCountLimit = json.optInt("auth_tips_count_limit");
        model.remainSeconds = json.optInt("remain_seconds");
        model.desc = json.optString("desc");
        model.description = model.desc;
        model.tipsImage = json.optString("tips_image");
        model.tipsImageNight = json.optString("tips_image_night");
        return model;
    }
}
