/*
 * Ad of the NovelDetailAd kind that adds a fallback URL, which is used on click when the link URL
 * is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerad;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import app.reader.ad.stats.click.type.InfoType;

public class NovelFallbackAd extends NovelDetailAd {
    /**
     * The constructor leaves this null, so it must be assigned on the instance before a click for
     * the fallback branch to be taken.
     */
    public String fallbackUrl;

    /**
     * Every argument is passed unchanged to the NovelDetailAd constructor.
     */
    public NovelFallbackAd(boolean flag, String first, String second, String third, String fourth, String fifth, String sixth, List<String> firstList, List<String> secondList, int number, String seventh) {
        super(flag, first, second, third, fourth, fifth, sixth, firstList, secondList, number, seventh);
    }

    // Opens the link URL, else the fallback URL, else starts the download; then reports the click.
    @Override
    public void handleClick(InfoType infoType) {
        // The checks use TextUtils.isEmpty, so null and "" both count as missing: an empty link
        // URL with fallback "u" opens "u".
        if (!TextUtils.isEmpty(this.linkUrl)) {
            Context appContext = AppHelper.getAppContext();
            String url = this.linkUrl;
            ActivityStack.openUrl(appContext, url);
        } else if (!TextUtils.isEmpty(this.fallbackUrl)) {
            Context appContext = AppHelper.getAppContext();
            String url = this.fallbackUrl;
            ActivityStack.openUrl(appContext, url);
        } else if (!TextUtils.isEmpty(this.downloadUrl)) {
            NovelAdUtils.startDownload(this.downloadUrl, this.downloadTitle, this.downloadHint, this.adSlot);
        }
        // The click is reported in every case, including when all three URLs are empty and nothing
        // opens.
        reportClick(infoType);
    }
}
