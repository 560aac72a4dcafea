/*
 * Click handler that only finishes the guide activity it was built with, whichever view was
 * clicked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public FinishClickListener(NovelFloatGuideActivity novelFloatGuideActivity) {
        this.activity = novelFloatGuideActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
