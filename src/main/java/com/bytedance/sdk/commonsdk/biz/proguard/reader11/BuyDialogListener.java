package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.app.Activity;
import android.content.DialogInterface;

import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;

/**
 * The pay dialog's buy button (NovelUtility.showPayDialog). billId is the book's gid (the only
 * caller, PayDownloadCoreStoryActivity, passes it for an unpaid offline download): the whole book
 * is bought through the novel pay code (scope "all", the book's stored auto-buy setting), then the
 * screen that only shows the dialog finishes.
 */
public class BuyDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String billId;
    public final String extra;
    public final String cid;

    public BuyDialogListener(Activity activity, String billId, String extra, String cid) {
        this.activity = activity;
        this.billId = billId;
        this.extra = extra;
        this.cid = cid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long gid;
        try {
            gid = Long.parseLong(billId);
        } catch (NumberFormatException e) {
            // "null" (no novel values) or an empty id: there is no book to buy.
            gid = 0L;
        }
        if (gid > 0) {
            PurchaseDialogHost.getInstance().loadPage(activity, "all", gid, null, -1);
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
