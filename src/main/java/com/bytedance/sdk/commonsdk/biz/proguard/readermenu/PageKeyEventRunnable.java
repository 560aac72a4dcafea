/*
 * Sends a "readerpv" event carrying the page key that ReaderHelper returns for the stored page
 * index.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.text.TextUtils;

public final class PageKeyEventRunnable implements Runnable {

    public final int pageIndex;

    public PageKeyEventRunnable(int i) {
        this.pageIndex = i;
    }

    @Override
    public void run() {
        String pageKey = com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.getPageKey(
                this.pageIndex);
        // TextUtils.isEmpty covers both null and empty keys, and in either case no event is sent.
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }

        com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.sendEvent(
                "readerpv",
                pageKey
        );
    }
}
