/*
 * Dismiss listener that finishes the held float guide activity whenever the dialog it is
 * registered on is dismissed, so closing that dialog by any means also closes the activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FloatGuideDialogDismissFinisher implements DialogInterface.OnDismissListener {
    public final NovelFloatGuideActivity activity;

    public FloatGuideDialogDismissFinisher(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
