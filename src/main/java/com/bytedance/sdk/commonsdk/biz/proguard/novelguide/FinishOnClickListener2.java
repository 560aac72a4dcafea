/*
 * Dialog button listener that finishes the guide activity for any button; the dialog and the value
 * of which are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishOnClickListener2 implements DialogInterface.OnClickListener {
    /**
     * The activity closed by every click.
     */
    public final NovelFloatGuideActivity activity;

    public FinishOnClickListener2(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
