/*
 * Click handler for the multi-role TTS banner. Each click asks the NovelCommentManager for the
 * view's context to refresh the shelf under the key "memberReaderTTS", then reports an
 * AIrole_vipbanner click event under reader_setting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.novel.shelf.NovelCommentManager;

public class TtsBannerClickListener implements View.OnClickListener {
    public final NovelReaderMultyRoleTtsTopView view;

    public TtsBannerClickListener(NovelReaderMultyRoleTtsTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NovelCommentManager.getInstance(view.getContext()).refreshShelf("memberReaderTTS");
        NovelUtils.reportEvent("novel", "click", "reader_setting", "AIrole_vipbanner", null);
    }
}
