/*
 * Builds a day and night theme configuration from a JSON object. Each field is read with optString
 * from a fixed snake_case key. Picture, title, content and background color values come in day and
 * night pairs, apart from title and content, which are single strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import org.json.JSONObject;

public class ThemeConfig {
    public String dayPic;
    public String nightPic;
    public String title;
    public String titleDayColor;
    public String titleNightColor;
    public String content;
    public String contentDayColor;
    public String contentNightColor;
    public String backDayColor;
    public String backNightColor;

    public static ThemeConfig fromJson(JSONObject extJson) {
        // Returns null rather than an empty config, so callers must check for null.
        if (extJson == null) {
            return null;
        }

        ThemeConfig config = new ThemeConfig();

        // optString gives "" for an absent key, so missing keys become empty strings, not null.
        config.dayPic = extJson.optString("day_pic");
        config.nightPic = extJson.optString("night_pic");
        config.title = extJson.optString("title");
        config.titleDayColor = extJson.optString("title_day_color");
        config.titleNightColor = extJson.optString("title_night_color");
        config.content = extJson.optString("content");
        config.contentDayColor = extJson.optString("content_day_color");
        config.contentNightColor = extJson.optString("content_night_color");
        config.backDayColor = extJson.optString("back_day_color");
        config.backNightColor = extJson.optString("back_night_color");

        return config;
    }
}
