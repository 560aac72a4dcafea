/*
 * Click handler that only finishes the float guide activity, with no event report and no reader
 * session change.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class GuideDismissListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public GuideDismissListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
