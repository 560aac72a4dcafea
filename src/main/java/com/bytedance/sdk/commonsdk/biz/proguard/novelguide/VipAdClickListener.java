/*
 * Click handler for a VIP ad guide: it may turn off the reader session, then finishes the activity
 * except for one specific VIP ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class VipAdClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean adEnabled;
    public final String adId;
    public final String adType;

    public VipAdClickListener(NovelFloatGuideActivity activity, boolean enabledNoAd, String adId, String adType) {
        this.activity = activity;
        this.adEnabled = enabledNoAd;
        this.adId = adId;
        this.adType = adType;
    }

    @Override
    public void onClick(View v) {
        if (!adEnabled) {
            // Runs whenever adEnabled is false, before and independent of the id check below.
            ReaderSession.getInstance(activity).setEnabled(false);
        }

        // Both comparisons ignore case; for this pair the activity stays open.
        if ("vip_after_ad1086".equalsIgnoreCase(adId) && "vip".equalsIgnoreCase(adType)) {
            return;
        }

        activity.finish();
    }
}
