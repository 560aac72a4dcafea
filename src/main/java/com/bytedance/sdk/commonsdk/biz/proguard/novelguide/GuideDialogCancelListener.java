/*
 * Cancel button of a dialog shown over the float guide: reports a coupon-reminder cancel click,
 * dismisses the dialog and finishes the guide activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;

public class GuideDialogCancelListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public GuideDialogCancelListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelStatistics.reportCouponReminder("click", "cancel_button");
        // The which argument is ignored, so every button bound to this listener acts the same.
        dialog.dismiss();
        activity.finish();
    }
}
