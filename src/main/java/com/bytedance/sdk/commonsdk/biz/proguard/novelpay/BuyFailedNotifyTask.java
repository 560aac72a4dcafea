/*
 * Resets the pay preview after a failed purchase. It re-enables the submit button, shows a failure
 * toast, hides the loading view, logs the failure and asks the reader session to show the failed
 * outcome.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class BuyFailedNotifyTask implements Runnable {
    public final PayPreviewManager manager;

    public BuyFailedNotifyTask(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        String resultStr;
        // Making the button clickable again lets the user submit another purchase attempt.
        if (PayPreviewManager.getPaySubmitButton(manager) != null) {
            PayPreviewManager.getPaySubmitButton(manager).setClickable(true);
        }
        // The failure text needs the manager's context for its resources, so no toast is shown
        // when that context is null.
        if (PayPreviewManager.getAppContext(manager) != null) {
            resultStr = PayPreviewManager.getAppContext(manager).getResources().getString(R.string.novel_pay_preview_buy_failed);
            // The text comes from the manager's context, but the toast is shown on the application
            // context from AppHelper.
            DebugLogger.makeText(AppHelper.getAppContext(), resultStr).show();
        }
        // Each view step is skipped when the manager has no such view, so the task can run after
        // views are gone.
        if (PayPreviewManager.getLoadingView(manager) != null) {
            PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
        }
        NovelLog.logDebug("PayPreviewManager", "buySuccessed():notify payPreview failed!");
        // Outcome 0 (failed) in the purchase dialog's mode (retryType).
        ReaderSession.forContext(PayPreviewManager.getAppContext(manager)).show(0, PurchaseDialogHost.getInstance().retryType);
    }
}
