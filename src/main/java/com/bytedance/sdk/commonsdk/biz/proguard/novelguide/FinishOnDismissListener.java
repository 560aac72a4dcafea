/*
 * Closes the guide activity whenever the dialog it is attached to is dismissed, whatever caused
 * the dismissal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Kept so the dismiss callback can finish it.
     */
    public final NovelFloatGuideActivity activity;

    public FinishOnDismissListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
