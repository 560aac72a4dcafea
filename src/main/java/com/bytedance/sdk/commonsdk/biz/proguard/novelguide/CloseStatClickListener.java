/*
 * Close-button handler that finishes the guide activity and then reports a close click statistic
 * for the pop-up.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;

public class CloseStatClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public CloseStatClickListener(NovelFloatGuideActivity novelFloatGuideActivity) {
        this.activity = novelFloatGuideActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // Sent after finish() has been requested, with the last three arguments left null.
        AdUtils.reportStatistic("835", "click", "1days_adopted_popup", "close", null, null, null);
    }
}
