/*
 * Handles the action button of the added-to-shelf toast. When ReaderManager reports playing, it
 * only launches the full-screen stop_tts_for_goto_book_shelf_dlg guide over the top activity and
 * reports nothing. Otherwise it opens the home screen on the bookshelf tab, resets auto-scroll,
 * runs the reader's exit action and reports a click event. The constructor captures the stat
 * fields that the report needs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.BookshelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.JumpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public final class GoToShelfAction implements JumpCallback {
    /**
     * Chooses the report form: true sends a fixed novel event, while false sends from, page,
     * value, gid and cid. BookShelfDialogHelper passes isLegal here.
     */
    public final boolean addedToShelf;
    public final String  cid;
    public final String  from;
    public final String  gid;
    public final String  page;
    public final String  value;

    public GoToShelfAction(boolean addedToShelf, String from, String page, String value, String gid, String cid) {
        this.addedToShelf = addedToShelf;
        this.from = from;
        this.page = page;
        this.value = value;
        this.gid = gid;
        this.cid = cid;
    }

    @Override
    public void onJump() {
        // The toasts and the in-page toast are cleared before either branch, so both paths start
        // from the same state.
        ToastUtils2.cancelToasts();
        BookshelfManager.cancel();
        if (ReaderManager.getInstance().isPlaying()) {
            Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityStack.getInstance().getTopActivity().startActivity(intent);
        } else {
            // Uses the application context rather than the top activity used on the other branch.
            NovelHomeActivity.launch(AppHelper.getAppContext(), "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
            // When ReaderHolder.presenter is null, the scroll reset and the exit action are
            // skipped, and only the launch and the report happen.
            ActionMap readerHolder = ReaderHolder.presenter;
            if (readerHolder != null) {
                AutoScrollHelper.resetScrollState();
                // The exit action runs only when it is registered and can run now.
                BaseAction exitAction = readerHolder.actions.get("exit");
                if (exitAction != null) {
                    exitAction.checkAndRun(new Object[0]);
                }
            }
            if (this.addedToShelf) {
                NovelUtils.reportEvent("novel", "click", "addedtoshelf", "goshelf", null);
            } else {
                // this.from was already resolved by the caller, so it is not re-derived from the
                // read-mode tag here.
                NovelUtils.reportEvent(this.from, "click", this.page, "toast_gotoshelf", this.value, this.gid, this.cid);
            }
        }
    }
}
