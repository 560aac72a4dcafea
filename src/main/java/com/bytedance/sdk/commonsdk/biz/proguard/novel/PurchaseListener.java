package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;

/**
 * The reader's purchase state while a book opens: a payment under way, or a purchase panel that
 * waits to be shown again.
 */
public final class PurchaseListener {
    /** A payment for the open book is under way. */
    public static boolean paying;
    /** A purchase panel is queued for the book; opening a book drops it instead of showing it. */
    public static boolean pending;

    private PurchaseListener() {
    }

    public static void cancel() {
        pending = false;
    }

    /** Shows the purchase panel again for the chapter the purchase host holds, if it holds one. */
    public static void show() {
        PurchaseDialogHost host = PurchaseDialogHost.getInstance();
        if (host.chapter != null) {
            host.reload(AppHelper.getAppContext());
        }
    }
}
