package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;

/**
 * Posted after a theme switch, once the banner and tail ads were refreshed: the scrolling
 * reader's ad is shown or hidden again for the page on screen.
 */
public class AdVisibilityTask implements Runnable {

    @Override
    public void run() {
        // Read as the list reader's refreshAdVisibility (its "控制广告展示/隐藏"); the page
        // reader's ads were already refreshed by the theme switch itself.
        AppContextHolder holder = AppContextHolder.getShiftHolder();
        if (holder != null) {
            holder.refreshAdVisibility();
        }
    }
}
