// Stand-in for MeishuAdInfo of the Meishu ad SDK (not served by Maven Central).
package com.meishu.sdk.core.domain;

/** The data of one loaded ad; the stand-in's ads carry none. */
public class MeishuAdInfo {
    private String app_name;
    private String package_name;
    private String developer;
    private String app_ver;
    private String title;
    private String content;
    private String action_text;
    private int ad_type;
    private int width;
    private int height;
    private String[] srcUrls;
    private String app_feature;
    private String[] dUrl;
    private String deep_link;
    private String video_cover;
    private String icon;

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAction_text() {
        return action_text;
    }

    public int getAd_type() {
        return ad_type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String[] getSrcUrls() {
        return srcUrls;
    }

    public String getApp_feature() {
        return app_feature;
    }

    public String[] getdUrl() {
        return dUrl;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getIcon() {
        return icon;
    }
}
