/*
 * Holds an ad's tracking type and its landing, click, download, deep-link, show, close and video
 * URLs, which are read through getter methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

public class AdTrackingInfo {
    public int trackType;
    public String landingUrl, clickTrackUrl, downloadUrl, deeplinkUrl,
            showTrackUrl, closeTrackUrl, videoTrackUrl;

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getClickTrackUrl() {
        return clickTrackUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCloseTrackUrl() {
        return deeplinkUrl;
    }

    public String getVideoTrackUrl() {
        return videoTrackUrl;
    }

    public String getDeeplinkUrl() {
        return showTrackUrl;
    }
}
