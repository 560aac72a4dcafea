/*
 * Dialog button listener that finishes the held float guide activity; the dialog and button
 * arguments are ignored, so every button it is attached to has the same effect.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public FinishOnClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
