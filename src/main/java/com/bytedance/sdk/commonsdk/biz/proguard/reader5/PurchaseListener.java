/*
 * Runnable that starts purchase handling on the reader helper with a null argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * 以 null 参数调用 ReaderHelper.handlePurchase 的任务
 */
public class PurchaseListener implements Runnable {
    /**
     * The widget argument is not kept.
     */
    public PurchaseListener(ZLAndroidWidget widget) {
    }

    @Override
    public void run() {
        ReaderHelper.handlePurchase(null);
    }
}
