/*
 * Handles the two answers of a purchase pop-up over the guide activity, and each answer reports a
 * click value to the second-page stats and then finishes the activity. Cancel also shows a message
 * from a string resource, while confirm first hands the ad video info to the shared purchase
 * dialog host.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import reader.chapter.model.AdVideoInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class FloatGuidePopupHandler {
    public final NovelFloatGuideActivity activity;

    public FloatGuidePopupHandler(NovelFloatGuideActivity novelFloatGuideActivity) {
        this.activity = novelFloatGuideActivity;
    }

    public void onCancel() {
        NovelPayEvents.reportSecondPageValue("click", "popupcancel");
        // The message is built from the app context rather than the activity, which is finished on
        // the next line.
        DebugLogger.makeText(AppHelper.getAppContext(), R.string.novel_pay_preview_total_pay_whole_book_cancel).show(false);
        this.activity.finish();
    }

    public void onConfirm(AdVideoInfo adVideoInfo) {
        // The host gets the ad video info before the stat and finish(), while the activity is
        // still open.
        PurchaseDialogHost.getInstance().onAdVideoConfirm(adVideoInfo);
        NovelPayEvents.reportSecondPageValue("click", "popupyes");
        this.activity.finish();
    }
}
