/*
 * Closes the pirated-site dialog when the user chooses to keep reading and reports a "goread"
 * click on reader_pirated_popup with the novel's gid.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class PiratedDialogGoReadListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.finishDialog();
        // The dialog is finished before reporting; a missing novel detail sends an empty gid.
        NovelUtils.reportDetailEvent("novel", "click", "reader_pirated_popup", "goread", "3", NovelPiratedDialogActivity.getNovelDetail(this.activity) == null ? "" : NovelPiratedDialogActivity.getNovelDetail(this.activity).gid, null);
    }

    public PiratedDialogGoReadListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }
}
