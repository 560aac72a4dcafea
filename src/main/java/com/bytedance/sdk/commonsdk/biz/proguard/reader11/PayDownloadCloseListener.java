/*
 * Click listener that closes the PayDownloadCoreStoryActivity it was built with, calling finish()
 * on it for any click on the view it is attached to.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.view.View;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

public class PayDownloadCloseListener implements View.OnClickListener {
    public final PayDownloadCoreStoryActivity activity;

    public PayDownloadCloseListener(PayDownloadCoreStoryActivity payDownloadCoreStoryActivity) {
        this.activity = payDownloadCoreStoryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
