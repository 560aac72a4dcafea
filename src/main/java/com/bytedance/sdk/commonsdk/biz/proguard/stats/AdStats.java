package com.bytedance.sdk.commonsdk.biz.proguard.stats;

import android.content.Context;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

/** Statistics of the novel's video ads: actions on an ad's parts and the ad's kind tags. */
public final class AdStats {

    private AdStats() {
    }

    /** The "from" tag of a novel event: the native reader or the web novel. */
    public static String getReadModeTag(boolean nativeMode) {
        return nativeMode ? "novel_native" : "novel";
    }

    /** An ad type as the events send it. */
    public static String formatAdType(int adType) {
        return String.valueOf(adType);
    }

    /** An action (click) on a part of the ad in the given scene, with the ad's extra parameters. */
    public static void reportAction(Context context, AdScene scene, InfoType infoType, Object extraParams) {
        EventLogger.logEvent("novel", "click", scene == null ? null : scene.toString(),
                infoType == null ? null : infoType.toString(), null,
                extraParams == null ? null : extraParams.toString(), "ad");
    }

    /** The user left the ad without a click ("unback"): ad type, orientation, ad key and page. */
    public static void sendUnbackEvent(int adType, String orientation, Object adKey, String fromPage) {
        EventLogger.logEvent(fromPage, "unback", "afd", formatAdType(adType), orientation,
                adKey == null ? null : adKey.toString(), "encourage");
    }

    /** The user closed the ad before its reward ("back"): ad type, orientation, template and page. */
    public static void sendBackEvent(int adType, String orientation, Object template, String fromPage) {
        EventLogger.logEvent(fromPage, "back", "afd", formatAdType(adType), orientation,
                template == null ? null : template.toString(), "encourage");
    }

    /** A click on the ad: ad type, orientation, ad key, the click's extra and page. */
    public static void sendAdClick(int adType, String orientation, Object adKey, Object clickExtra, String fromPage) {
        EventLogger.logEvent(fromPage, "click", "afd", formatAdType(adType), orientation,
                adKey == null ? null : adKey.toString(), clickExtra == null ? "encourage" : clickExtra.toString());
    }
}
