/*
 * Finishes the held float guide activity once the dialog it is registered on is dismissed; the
 * dialog argument itself is not used.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FloatGuideDismissListener implements DialogInterface.OnDismissListener {
    public final NovelFloatGuideActivity activity;

    public FloatGuideDismissListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
