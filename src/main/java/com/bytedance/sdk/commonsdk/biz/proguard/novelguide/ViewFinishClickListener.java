/*
 * View click listener that finishes the held float guide activity, so any view it is set on closes
 * the activity the same way the dialog finish listeners do.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class ViewFinishClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public ViewFinishClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
