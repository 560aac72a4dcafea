package com.bytedance.sdk.commonsdk.biz.proguard.bookdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;

/**
 * Posted from the remove-ad click: opens the ad-free purchase dialog; the listener argument is
 * not kept.
 */
public class AdFreeRefreshRunnable implements Runnable {
    public AdFreeRefreshRunnable(RemoveAdClickListener listener) {
    }

    @Override
    public void run() {
        NovelGuideUtils.showBuyFreeAdAuthDialog();
    }
}
