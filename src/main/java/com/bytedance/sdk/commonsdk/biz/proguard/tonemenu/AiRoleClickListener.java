/*
 * On click, refreshes the shelf through NovelCommentManager with the "memberReaderTTS" key and
 * reports a reader_setting click event for the AIrole_vipicon.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tonemenu;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.tone.MultiRoleView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.novel.shelf.NovelCommentManager;

/**
 * ai配音按钮
 * */
public class AiRoleClickListener implements View.OnClickListener {
    public final MultiRoleView view;
    public AiRoleClickListener(MultiRoleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The manager is fetched with the held MultiRoleView's context rather than that of the
        // clicked view v.
        NovelCommentManager.getInstance(view.getContext()).refreshShelf("memberReaderTTS");
        NovelUtils.reportEvent("novel", "click", "reader_setting", "AIrole_vipicon");
    }
}
