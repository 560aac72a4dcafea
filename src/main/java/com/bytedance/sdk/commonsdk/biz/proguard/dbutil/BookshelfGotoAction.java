/*
 * Runs when a bookshelf jump is requested. It first cancels any toasts and calls
 * BookshelfManager.cancel(). If the reader is playing, it opens a full-screen
 * NovelFloatGuideActivity of guide type stop_tts_for_goto_book_shelf_dlg; otherwise it opens the
 * novel home screen on its bookshelf tab.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import android.content.Intent;

import novel.sdk.core.ui.widget.toast.DebugLogger;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.BookshelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.JumpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils2;

public final class BookshelfGotoAction implements JumpCallback {

    public final boolean guideEnabled;
    public final DebugLogger context;


    public BookshelfGotoAction(DebugLogger context, boolean guideEnabled) {
        this.context = context;
        this.guideEnabled = guideEnabled;
    }


    @Override
    public void onJump() {
        ToastUtils2.cancelToasts();
        BookshelfManager.cancel();
        // The playing state is read when the callback fires, so the branch follows whatever the
        // reader is doing at that moment.
        if (ReaderManager.getInstance().isPlaying()) {
            // The guide intent is built against the top activity of ActivityStack, and that
            // activity is looked up again to start it.
            Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityStack.getInstance().getTopActivity().startActivity(intent);
        } else {
            // With nothing playing, the home screen is launched from the application context and
            // given reader as its source label.
            NovelHomeActivity.launch(AppHelper.getAppContext(), "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
        }
    }
}
