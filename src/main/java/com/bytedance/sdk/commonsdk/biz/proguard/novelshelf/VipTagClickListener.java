/*
 * A click handler that has the comment manager for the view's context refresh the shelf under the
 * "memberReaderTTS" key, then reports a "reader_setting" click event labelled "AIrole_vipicon".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.novel.shelf.NovelCommentManager;

public class VipTagClickListener implements View.OnClickListener {
    public final NovelReaderMultyRoleTtsTopView view;

    public VipTagClickListener(NovelReaderMultyRoleTtsTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NovelCommentManager.getInstance(view.getContext()).refreshShelf("memberReaderTTS");
        NovelUtils.reportEvent("novel", "click", "reader_setting", "AIrole_vipicon", null);
    }
}
