/*
 * Plain data record for one ad: type, deep link, landing page, app and package names, tracking URL
 * and token, plus enabled, required and hasVideo flags; it has no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

public class AdDetail {
    public String adType;
    public String deepLink;
    public String landingPage;
    public String orientation;
    public String description;
    public String category;
    public int sdkVersion;
    public String title;
    public String versionName;
    public boolean enabled;
    public String iconUrl;
    public String appName;
    public String trackUrl;
    public String url;
    public boolean required;
    public String extra;
    public String token;
    public String packageName;
    public boolean hasVideo;
}
