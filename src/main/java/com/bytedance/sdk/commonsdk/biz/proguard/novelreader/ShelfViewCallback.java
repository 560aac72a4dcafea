/*
 * Handles clicks on the reader's add-to-bookshelf view. When shelfStatus is true, it shows the
 * full-screen float guide while reader playback runs; otherwise it opens the bookshelf tab with
 * source "reader" and then runs the reader presenter's exit action. When shelfStatus is false, it
 * saves a read record. Every path ends by reporting a click event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelreader;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import novel.reader.core.model.BookInfo;

public class ShelfViewCallback implements NovelAddToBookShelfView.OnAddListener {

    @Override
    public void onShelfButtonClick(boolean shelfStatus, BookInfo bookInfo) {
        if (shelfStatus) {
            if (ReaderManager.getInstance().isPlaying()) {
                Intent intent = new Intent(ActivityStack.getCurrentActivity(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.addFlags(268435456);
                ActivityStack.getCurrentActivity().startActivity(intent);
            } else {
                NovelHomeActivity.launch(AppHelper.getAppContext(), "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
                // The exit step is skipped when no presenter is held; auto-scroll state is reset
                // first, and the presenter must be an ActionMap for the cast to succeed.
                Object holder = ReaderHolder.presenter;
                if (holder != null) {
                    AutoScrollHelper.resetScrollState();
                    Object[] args = new Object[0];
                    BaseAction exitHandler = ((ActionMap) holder).actions.get("exit");
                    // A missing "exit" action, or one that cannot execute, is not run, so only the
                    // bookshelf launch happens.
                    if (exitHandler != null && exitHandler.canExecute()) {
                        exitHandler.execute(args);
                    }
                }
            }
        } else {
            AnimationParser.saveReadRecord(bookInfo, 1);
        }
        // Runs after every branch, including the guide one, and labels the event goshelf or
        // addshelf from shelfStatus.
        NovelUtils.reportEvent("novel", "click", "reader_setting", shelfStatus ? "goshelf" : "addshelf");
    }
}
