package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The pay dialog's cancel button (NovelUtility.showPayDialog): the dialog has already closed, so
 * the screen that only shows it (PayDownloadCoreStoryActivity) finishes as well.
 */
public class OpenNovelCallback implements DialogInterface.OnClickListener {
    /** What the dialog was shown for ("offline" from the download screen). */
    public final String cid;
    public final Activity activity;

    public OpenNovelCallback(String cid, Activity activity) {
        this.cid = cid;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
