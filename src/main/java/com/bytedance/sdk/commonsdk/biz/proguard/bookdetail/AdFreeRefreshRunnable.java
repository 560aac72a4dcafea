package com.bytedance.sdk.commonsdk.biz.proguard.bookdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * Posted from the remove-ad click; the listener argument is not kept.
 */
public class AdFreeRefreshRunnable implements Runnable {
    public AdFreeRefreshRunnable(RemoveAdClickListener listener) {
    }

    @Override
    public void run() {
        ActivityStack.startAdFreePurchase();
    }
}
