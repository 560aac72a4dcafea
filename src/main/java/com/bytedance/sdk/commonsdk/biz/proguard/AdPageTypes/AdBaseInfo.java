/*
 * Abstract holder of an ad's descriptive, app-download and version fields, with no behaviour.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

public abstract class AdBaseInfo {
    public String adId, appName, title, description, iconUrl, trackUrl, url, packageName,
            price, versionName, category, extra;
    public boolean isDownload, hasVideo;
    public int type, sdkVersion;
}
