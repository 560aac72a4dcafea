/*
 * Dialog button listener that first dismisses the dialog it was clicked on and then finishes the
 * held float guide activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class DismissAndFinishClickListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public DismissAndFinishClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed explicitly here before the activity finishes, whatever button was
        // pressed.
        dialog.dismiss();
        activity.finish();
    }
}
