/*
 * Reacts to the cancel button of the install popup: it finishes the guide activity, posts an exit
 * action carrying the stored action string with a false flag, and reports a cancel click event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;

public class CancelInstallClickListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;
    /**
     * Action string passed unchanged to the exit action posted on cancel.
     */
    public final String action;

    public CancelInstallClickListener(NovelFloatGuideActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
        PiratedNovelBridge.getInstance().postExitAction(false, this.action);
        // The false argument picks the read-mode tag for the cancel event, while the install
        // listener passes true for its click.
        NovelUtils.reportEvent(AdUtils.getReadModeTag(false), "click", "install_popup", "cancel",
                null, null, null);
    }
}
