/*
 * Finishes the guide activity as soon as the attached dialog is dismissed, with the same behaviour
 * as the other dismiss listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishOnDismissListener2 implements DialogInterface.OnDismissListener {
    /**
     * The activity this dismissal closes.
     */
    public final NovelFloatGuideActivity activity;

    public FinishOnDismissListener2(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
