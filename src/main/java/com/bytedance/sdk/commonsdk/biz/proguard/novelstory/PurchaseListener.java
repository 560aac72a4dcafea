package com.bytedance.sdk.commonsdk.biz.proguard.novelstory;

import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;

/**
 * Ends the reader's purchase flow when the reader closes or hides.
 */
public final class PurchaseListener {

    private PurchaseListener() {
    }

    /** Drops a purchase panel that was queued for the book. */
    public static void clearPending() {
        com.bytedance.sdk.commonsdk.biz.proguard.novel.PurchaseListener.pending = false;
    }

    /** Read as: the purchase host forgets the chapter it was buying, so nothing is shown again for it. */
    public static void notifyPurchaseFinished() {
        PurchaseDialogHost.getInstance().setChapter(null, null, 0L);
    }
}
