/*
 * Runnable that binds an AdapterHolder to the pay dialog of the purchase action's single pay view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import reader.chapter.model.AdapterHolder;
import novel.pay.preview.BuyType;

public class PayMultiBuyTask implements Runnable {
    public final PurchaseCallback holder;
    public final AdapterHolder adapterHolder;

    public PayMultiBuyTask(PurchaseCallback holder, AdapterHolder adapterHolder) {
        this.holder = holder;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void run() {
        // Skipped when no holder was passed or the dialog is absent. holder.action.payView must be
        // non-null.
        if (adapterHolder != null && PaySingleView.getPayDialog(holder.action.payView) != null) {
            // Binds with BuyType.MUTIBUY; the dialog is looked up again here instead of reusing
            // the reference checked above.
            PaySingleView.getPayDialog(holder.action.payView).bind(adapterHolder, BuyType.MUTIBUY);
        }
    }
}
