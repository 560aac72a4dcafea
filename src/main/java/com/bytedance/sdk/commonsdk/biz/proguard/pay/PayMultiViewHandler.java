/*
 * Answers the multi-chapter pay view's popup events by calling the shared PurchaseDialogHost
 * singleton. On open it fetches chapter data, on close it requests bean products, on page select
 * it buys, on status change it reloads chapters, and on page change it sets up the host for a
 * retry. Every handler except onClose does nothing when the view has no task info.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BeanProductRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import novel.pay.preview.PopupActionListener;

public class PayMultiViewHandler implements PopupActionListener {

    public final PayMultiView view;

    public PayMultiViewHandler(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void onOpen() {
        TaskInfo currentInfo = PayMultiView.getTaskInfo(this.view);
        if (currentInfo == null) {
            return;
        }
        // If the label gives a null or empty cid, the task info's appName is used instead,
        // provided info is non-null. Otherwise the empty value is passed on.
        String cid = NovelUtility.getQueryParam(currentInfo.label, "cid");
        if (TextUtils.isEmpty(cid) && PayMultiView.getTaskInfo(this.view).info != null) {
            cid = PayMultiView.getTaskInfo(this.view).info.appName;
        }
        // The view's timestamp goes where onPageChanged stores host.bookId, and the result arrives
        // through a ChapterBuyCallback that holds this handler.
        PurchaseDialogHost.getInstance().fetchChapter(this.view.getContext(), PayMultiView.getTimestamp(this.view), cid, 0, new ChapterBuyCallback(this));
    }

    @Override
    public void onClose() {
        // Starts from the buy info's needPayBeans, or 0 with no buy info, and is replaced by the
        // view's pay count when that count is positive. For example, needPayBeans 30 with a pay
        // count of 0 sends 30, while a pay count of 5 sends 5.
        int chapterIndex = PayMultiView.getBuyInfo(this.view) != null ? PayMultiView.getBuyInfo(this.view).needPayBeans : 0;
        int previewView = this.view.getPayCount();
        if (previewView > 0) {
            chapterIndex = previewView;
        }
        BaseRequest chapterIndexRequest = new BeanProductRequest(chapterIndex);
        // The callback is attached before execute so it gets the result, and it keeps the count
        // that was sent.
        chapterIndexRequest.callback = new PayRequestCallback(this, chapterIndex);
        chapterIndexRequest.execute();
    }

    @Override
    public void onPageChanged(int position) {
        if (PayMultiView.getTaskInfo(this.view) != null) {
            String cid = NovelUtility.getQueryParam(PayMultiView.getTaskInfo(this.view).label, "cid");
            if (TextUtils.isEmpty(cid) && PayMultiView.getTaskInfo(this.view).info != null) {
                cid = PayMultiView.getTaskInfo(this.view).info.appName;
            }
            // Retry type, chapter, scope, book id and purchase count are set on the host before
            // showPayDialog is called, so a reload repeats this purchase.
            PurchaseDialogHost.getInstance().retryType = 1;
            PurchaseDialogHost host = PurchaseDialogHost.getInstance();
            TaskInfo taskInfo = PayMultiView.getTaskInfo(this.view);
            long bookId = PayMultiView.getTimestamp(this.view);
            host.chapter = taskInfo;
            host.scope = "chapter";
            host.bookId = bookId;
            // The page position is stored as inspireType, then the multi view is rebound through
            // bindHalfBuy with false and "multi_purchase".
            host.inspireType = position;
            PayMultiView.bindHalfBuy(this.view, false, "multi_purchase");
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PayMultiView.getTaskInfo(this.view) != null) {
            String cid = NovelUtility.getQueryParam(PayMultiView.getTaskInfo(this.view).label, "cid");
            if (TextUtils.isEmpty(cid) && PayMultiView.getTaskInfo(this.view).info != null) {
                cid = PayMultiView.getTaskInfo(this.view).info.appName;
            }
            // The page position goes to buyChapter together with the task info, and no callback is
            // passed.
            PurchaseDialogHost.getInstance().buyChapter(this.view.getContext(), PayMultiView.getTimestamp(this.view), cid, PayMultiView.getTaskInfo(this.view), position, 0);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        if (PayMultiView.getTaskInfo(this.view) != null) {
            String cid = NovelUtility.getQueryParam(PayMultiView.getTaskInfo(this.view).label, "cid");
            if (TextUtils.isEmpty(cid) && PayMultiView.getTaskInfo(this.view).info != null) {
                cid = PayMultiView.getTaskInfo(this.view).info.appName;
            }
            // The status is forwarded to fetchChapters. The PayDataCallback made here is the type
            // that PayViewUpdateTask and NetworkErrorToast are built with, and both reach the view
            // through its presenter.
            PurchaseDialogHost.getInstance().fetchChapters(this.view.getContext(), PayMultiView.getTimestamp(this.view), cid, 0, status, new PayDataCallback(this));
        }
    }
}
