/*
 * On click, sets the shared member-clicked flag and refreshes the shelf through
 * NovelCommentManager with the "memberReaderTTS" key, using the held view's context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tonemenu;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.tone.MultiRoleView;
import com.bytedance.sdk.commonsdk.biz.proguard.member.TtsMemberFlags;

import app.novel.shelf.NovelCommentManager;

/**
 * 会员按钮
 */
public class MemberTtsClickListener implements View.OnClickListener{
    public final MultiRoleView view;
    public MemberTtsClickListener(MultiRoleView view) {
        this.view = view;

    }

    @Override
    public void onClick(View v) {
        // A static field, so the true value outlives this listener and is seen by any other reader
        // of the flag.
        TtsMemberFlags.memberClicked =true;
        NovelCommentManager.getInstance(view.getContext()).refreshShelf("memberReaderTTS");
    }
}
