/*
 * Handles a successful purchase. It closes the pay panel, asks the reader to refresh, and
 * re-enables the submit button. It then either toasts success or schedules a shelf update for the
 * book. Finally it hides the loading and buy-more views, refreshes the ad video, stores the reader
 * session state from the book's auto-buy flag, commits it and records the account.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class BuySuccessTask implements Runnable{

    public BuySuccessTask(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        NovelLog.logDebug("PayPreviewManager", "buySuccessed()");
        // The pay sheet closes at once, without its exit animation.
        if (PayPreviewManager.getPayPreviewPanel(manager) != null) {
            PayPreviewPanel.getPopupWindow(PayPreviewManager.getPayPreviewPanel(manager)).dismissWindow();
        }

        // Only retry types 0 and 1 reset the session status and send the refresh event; other
        // types skip both.
        if(PurchaseDialogHost.getInstance().retryType == 1 || PurchaseDialogHost.getInstance().retryType == 0) {
            ReaderSession.forContext(PayPreviewManager.getAppContext(manager)).setStatus(-1);
            ReaderSession.forContext(PayPreviewManager.getAppContext(manager)).sendEvent("buy_success_to_refresh_reader", "");
        }

        // The button is clickable again so that a later purchase can be submitted.
        PayPreviewManager.getPaySubmitButton(manager).setClickable(true);

        boolean onlineFirst = false;
        // This placeholder holds only the gid. When the gid is 0 or less, it is the object handed
        // to the shelf task.
        OnlineBookInfo book = new OnlineBookInfo();
        book.bookId = PayPreviewManager.getGid(manager);

        if(PayPreviewManager.getGid(manager) > 0){
            // The lookup replaces the placeholder and may return null. ShelfUpdateTask then does
            // nothing for that book.
            book = BookDownloadDao.getInstance().findById(PayPreviewManager.getGid(manager));
            // Only a stored book with chapterIndex 1 takes the toast path. Every other case,
            // including null, schedules the shelf tasks.
            if(book != null && book.chapterIndex == 1){
                onlineFirst = true;
            }
        }

        if(onlineFirst){
            DebugLogger.makeToast(PayPreviewManager.getAppContext(manager), PayPreviewManager.getAppContext(manager).getResources().getString(R.string.novel_pay_preview_buy_successed)).show();
        }else {
            // ShelfUpdateTask acts only for chapterIndex 0 or 2, so index 1 never reaches the
            // shelf from here.
            new TaskBuilder("add_book_to_shelf")
                    .runOnThread(true, new ShelfUpdateTask(this, book))
                    .runOnThread(true, new AddToShelfCallback(this))
                    .cancel();
        }

        PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
        PayPreviewManager.hideBuyMoreLayout(manager);
        PayPreviewManager.refreshAdVideo(manager);

        String autobuy = BookDownloadDao.getInstance()
                .getBookUrl(PayPreviewManager.getGid(manager));
        // A value of "1" in any letter case gives state 1. Null, empty or any other value gives
        // state 3; both keep the current retry type.
        if (!TextUtils.isEmpty(autobuy) && autobuy.equalsIgnoreCase("1")) {
            NovelLog.logDebug("PayPreviewManager",
                    "buySuccessed():AUTOBUY_STATUS_ON: notify payPreview success!");
            ReaderSession.forContext(PayPreviewManager.getAppContext(manager)).setState(1, PurchaseDialogHost.getInstance().retryType);
        } else {
            NovelLog.logDebug("PayPreviewManager",
                    "buySuccessed():AUTOBUY_STATUS_OFF: notify payPreview hide!");
            ReaderSession.forContext(PayPreviewManager.getAppContext(manager)).setState(3, PurchaseDialogHost.getInstance().retryType);
        }
        // The commit follows whichever setState branch ran.
        ReaderSession.forContext(PayPreviewManager.getAppContext(manager)).commit();

        NovelUtility.addAccount(PayPreviewManager.getAppContext(manager), String.valueOf(PayPreviewManager.getGid(manager)));
    }

    public final PayPreviewManager manager;
}
