/*
 * Handles the shelf action. When shelfStatus is true, it opens the home screen's bookshelf tab
 * with source "detail", or a full-screen float guide instead while reader playback is running.
 * When it is false, it saves a read record for the book.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelreader;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import novel.reader.core.model.BookInfo;

public class ActionBarShelfCallback implements ReaderShelfCallback {

    @Override
    public void onShelfToggled(boolean shelfStatus, BookInfo bookInfo) {
        if (shelfStatus) {
            // The early return keeps the bookshelf from opening while playback runs; the guide is
            // started from the current activity.
            if (ReaderManager.getInstance().isPlaying()) {
                Intent intent = new Intent(ActivityStack.getCurrentActivity(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.addFlags(268435456);
                ActivityStack.getCurrentActivity().startActivity(intent);
                return;
            }
            NovelHomeActivity.launch(AppHelper.getAppContext(), "detail", NovelHomeActivity.HomeTab.BOOKSHELF);
            return;
        }
        AnimationParser.saveReadRecord(bookInfo, 1);
    }
}
