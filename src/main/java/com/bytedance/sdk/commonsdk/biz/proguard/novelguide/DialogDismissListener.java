/*
 * Dismiss handler that closes the guide activity and then posts an exit action through
 * PiratedNovelBridge, passing false and the source given at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final NovelFloatGuideActivity activity;
    public final String source;

    public DialogDismissListener(NovelFloatGuideActivity novelFloatGuideActivity, String str) {
        this.activity = novelFloatGuideActivity;
        this.source = str;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        // Finishing comes first, so the exit action is posted after the activity has been asked to
        // close.
        this.activity.finish();
        PiratedNovelBridge.getInstance().postExitAction(false, this.source);
    }
}
