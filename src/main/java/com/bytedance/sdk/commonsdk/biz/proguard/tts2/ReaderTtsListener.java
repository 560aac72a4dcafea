/*
 * Acts as the presenter behind the listen-aloud (TTS) player screen, turning screen events into
 * calls on the shared reader, voice and TTS controllers, plus a statistics report for most
 * actions. Most state lives in singletons, chiefly ReaderManager's play state, book info and
 * current player view, and ReaderVoiceController's mPayManager flag. This object holds only lazily
 * built views, a lazily created Handler and the attached PageView, and it null-checks that view
 * before each UI call. An incoming Intent goes through handleIntent: book info and progress are
 * refreshed first, then play is deferred through the Handler, started, or left to checkAutoPlay.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogMenuHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;
import com.bytedance.sdk.commonsdk.biz.proguard.countdown.CountdownState;
import com.bytedance.sdk.commonsdk.biz.proguard.countdown.CountdownTimerTask;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.member.TtsMemberFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ServiceBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.SyncProgressTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayPopupController;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.record.BookRecordStore;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu2.SpeedMenuManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ReaderStatManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.tonemenu.ToneMenuHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.TrackerManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.TtsDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novelreader.core.sdk.module.player.state.PlayState;

import java.util.List;

import org.json.JSONObject;

public class ReaderTtsListener implements TtsPresenter {

    public DialogActions mDialogActions;
    /**
     * Built on the first showCountdownMenu call and kept, so later calls reuse the same view;
     * CountdownState.current is set only at that first build.
     */
    public DialogActions mCountdownView;
    /**
     * Intent "type" values that handleIntent defers through the Handler instead of handling at
     * once; handleIntent calls contains on it, so it must be set before the first intent arrives.
     */
    public List<Integer> mHandledTypes;
    /**
     * Attached player view; may be null, and every method that touches it checks for null first.
     */
    public PageView mPageView;
    /** The chapter pay popup, built on the first pay-menu message and reused. */
    public PayPopupController menu;
    /**
     * Filled from CatalogMenuHolder on the first showCatalog call and reused afterwards.
     */
    public DialogActions mCatalogDialog;
    /**
     * Created on demand by getHandler; use that method rather than this field, which may still be
     * null.
     */
    public Handler mHandler;

    // 实现 TtsPresenter 接口的方法

    @Override
    public void onReaderDestroy() {
        TtsStatistics.getInstance().reportBookCityClick();
        AppHelper.getAppContext();
        ThreadUtils2.cleanupCache();
        // The flag is cleared before the close message and closePlayer, so code run by those calls
        // already sees it as false.
        ReaderVoiceController.getInstance().mPayManager = false;
        ReaderMessenger.getInstance().sendMessage("READER_MEG_CLOSE_READER", null);
        ReaderManager.getInstance().closePlayer();
        ReaderStatManager.getInstance().onReaderDestroy();
    }

    @Override
    public void onReaderCreate() {
        TtsStatistics.getInstance().reportVipClick();
        // The member flag is set before the activity stack is cleared.
        TtsMemberFlags.isMember = true;
        // Clears the activity stack (finishes every open screen), as the reader's other open-VIP
        // entry (NovelCommentManager.refreshShelf) does.
        ActivityStack.finishAll();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPageChanged() {
        // Playback state is reset when the book has changed or the mPayManager flag is false,
        // provided book info exists. The inner null check repeats the read because bookInfo is a
        // shared field.
        if ((!ReaderManager.getInstance().isSameBook() || !ReaderVoiceController.getInstance().mPayManager)
                && ReaderManager.getInstance().bookInfo != null) {
            ReaderVoiceController.getInstance().resetPlayState();
            BookInfo currentBook = ReaderManager.getInstance().bookInfo;
            if (currentBook != null) {
                String textBeforePage = ReaderManager.getInstance().getTextBeforePage();
                // The position is saved only when there is text before the page. The book then
                // records that text and the current chapter index, and is handed to saveConfig.
                if (!TextUtils.isEmpty(textBeforePage)) {
                    currentBook.textBeforePage = textBeforePage;
                    currentBook.pageNum = ReaderManager.getInstance().getCurrentChapterIndex();
                    RewardAdManager.getInstance().saveConfig(AppHelper.getAppContext(), currentBook, false);
                }
            }
        }
        // The time is taken before the worker thread starts, so WaitForReadyTask measures from
        // this moment. The player is closed whatever the outcome of the branch above.
        long now = System.currentTimeMillis();
        new Thread(new WaitForReadyTask(this, now)).start();
        ReaderManager.getInstance().closePlayer();
        TtsStatistics.getInstance().reportBookInfoClick();
    }

    @Override
    public void onPlayStateChanged() {
        // The state is read once. Each branch writes the new state to ReaderManager before
        // touching the view, so with no view attached the state still flips but no playback call
        // is made. Any other state, such as REFRESHING, does nothing.
        final PlayState state = ReaderManager.getInstance().playState;
        if (state == PlayState.PLAYING) {
            // 从播放 → 暂停
            TtsStatistics.getInstance().reportPauseClick();
            ReaderManager.getInstance().playState = PlayState.PAUSE;
            if (mPageView != null) {
                mPageView.setCallback(PlayState.PAUSE);
                ReaderVoiceController.getInstance().pausePlayback();
            }
        } else if (state == PlayState.PAUSE) {
            // 从暂停 → 播放
            TtsStatistics.getInstance().reportControlClick();
            ReaderManager.getInstance().playState = PlayState.PLAYING;
            if (mPageView != null) {
                mPageView.setCallback(PlayState.PLAYING);
                if (mPageView != null) {
                    // 弹出网络提示或直接开始播放
                    if (GlobalTtsUtils.shouldRemindMobileNetwork()) {
                        TtsSwitchCallback callback = new TtsSwitchCallback(this);
                        TtsDialogHelper.showTtsDialog(mPageView.getActivity(), callback);
                    } else if (RewardManager.getInstance().checkPlayExpired(true)) {
                        RewardManager.getInstance().startRewardPlay(mPageView.getActivity());
                    } else {
                        ReaderVoiceController.getInstance().showPauseHint();
                    }
                }
            }
        } else if (state == PlayState.PAUSE_PLAYING) {
            // 暂停播放状态 → 恢复播放
            TtsStatistics.getInstance().reportControlClick();
            TrackerManager.getInstance().onStart();
            ReaderManager.getInstance().playState = PlayState.PLAYING;
            if (mPageView != null) {
                // Playback resumes before the tip is set to REFRESHING, even though the stored
                // state is already PLAYING.
                ReaderVoiceController.getInstance().resumeAfterPause();
                mPageView.setTipData(PlayState.REFRESHING);
            }
        } else if (state == PlayState.STOP) {
            // 停止状态 → 准备开始播放
            TtsStatistics.getInstance().reportControlClick();
            ReaderManager.getInstance().playState = PlayState.PLAYING;
            if (mPageView != null) {
                mPageView.setCallback(PlayState.PLAYING);
                // Unlike PAUSE, a stop goes through checkMobileNetworkAndPlay, which uses
                // TtsPlayCallback rather than TtsSwitchCallback for its dialog.
                checkMobileNetworkAndPlay();
            }
        } else if (state == PlayState.STOP_WITH_CHAPTER_END) {
            // 停止状态（章节结束）→ 刷新播放器
            TtsStatistics.getInstance().reportControlClick();
            ReaderManager.getInstance().playState = PlayState.PLAYING;
            if (mPageView != null) {
                mPageView.setCallback(PlayState.PLAYING);
                ReaderVoiceController.getInstance().refreshPlayer();
            }
        }
    }

    @Override
    public void onPrevChapterClick() {
        TtsStatistics.getInstance().reportPrevChapterClick();
        ReaderVoiceController.getInstance().playPrevChapter();
    }

    @Override
    public void onNextChapter() {
        TtsStatistics.getInstance().reportNextChapterClick();
        // Next chapter is handled by refreshing the player, the same call used to restart after a
        // chapter end.
        ReaderVoiceController.getInstance().refreshPlayer();
    }

    @Override
    public void onToneMenuShow() {
        TtsStatistics.getInstance().reportVoiceTypeClick();
        ReaderMessenger.getInstance().sendMessage("READER_MSG_SHOW_TONE_MENU", "false");
        TtsStatistics.getInstance().reportVoiceTypeShow();
    }

    @Override
    public void onViewDetached(PageView view) {
        // The shared player reference is cleared only when it is the view being detached, so a
        // newer view that already replaced it stays registered. The static UI references below are
        // cleared in every case.
        PageView currentView = ReaderManager.getInstance().player;
        if (view == currentView) {
            ReaderManager.getInstance().player = null;
        }
        // 清空多个静态引用，避免内存泄漏
        AnimationParser.sharedHandler = null;
        ToneMenuHelper.getInstance().toneMenuView = null;
        CountdownState.current = null;
        // Only the callback is detached; the timer task itself stays in CountdownState.
        CountdownTimerTask timerTask = CountdownState.timerTask;
        if (timerTask != null) {
            timerTask.callback = null;
        }
        SpeedMenuManager.getInstance().mSpeedMenuView = null;
        CatalogMenuHolder.getInstance().menuView = null;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onSettingShow() {
        TtsStatistics.getInstance().reportSettingShow();
    }

    @Override
    public void onAddToShelfClick() {
        // Shelf state is read before any change. A book already on the shelf opens the shelf tab,
        // closes the player and reports reader destroy. Otherwise the book is added, a toast is
        // shown and back is enabled.
        final boolean isOnShelf = BookRecordStore.getInstance().isOnShelf(ReaderManager.getInstance().bookInfo);
        final BookInfo currentInfo = ReaderManager.getInstance().bookInfo;
        if (isOnShelf) {
            NovelAdUtils.openExternalUrl("baiduboxapp://novel/openNovelTab?param=%7B%22fromaction%22%3A%22global_tts%22%2C%22tab%22%3A1000%7D");
            ReaderManager.getInstance().closePlayer();
            TtsStatistics.getInstance().reportGoToBookshelf();
            ReaderStatManager.getInstance().onReaderDestroy();
        } else {
            BookRecordStore.getInstance().addToShelf(currentInfo);
            AnimationParser.showAddedToShelfToast(true);  // 显示 Toast
            if (mPageView != null) {
                mPageView.setBackEnabled(true);
            }
            TtsStatistics.getInstance().reportJoinBookshelf();
        }
    }

    @Override
    public void onRefreshTitle() {
        ReaderVoiceController.getInstance().reloadChapter();
        // Passing false means updateBookInfo treats this as the same book.
        updateBookInfo(false);
    }

    @Override
    public void handleIntent(Intent intent) {
        boolean openNewBook = intent.getBooleanExtra("key_open_new_book", false);
        String fromPage = intent.getStringExtra("key_from_page");
        // Order matters: the controller is prepared, then book info and progress are refreshed,
        // and only then is the view bound.
        ReaderVoiceController.getInstance().prepareForIntent();
        updateBookInfo(openNewBook);
        if (mPageView != null) {
            boolean isOnShelf = BookRecordStore.getInstance().isOnShelf(ReaderManager.getInstance().bookInfo);
            mPageView.setBackEnabled(isOnShelf);
        }
        if (mPageView != null) {
            // The hint falls back to a built-in default when the service returns anything other
            // than a String, including null.
            Object result = ServiceBridge.getInstance().callService("READER_GET_MSG_TONE_TEXT", null);
            String toneText = result instanceof String ? (String)result : "精品男声";
            mPageView.setHint(toneText);
        }
        // Bound even when mPageView is null.
        ReaderVoiceController.getInstance().bindPageView(mPageView);
        // When a book opened from the shelf forbids listening, TTS is stopped, the forbid dialog
        // is shown and all intent-type and auto-play handling below is skipped.
        boolean handledJoinPrompt = false;
        if (!ReaderManager.getInstance().isSameBook()
                && "value_from_book_shelf".equals(ReaderManager.getInstance().getCachedChapterName())
                && AnimationParser.isForbidden(ReaderManager.getInstance().getBookId())) {
            ReaderVoiceController.getInstance().stopTts();
            AnimationParser.showTtsMessage(ReaderManager.getInstance().getBookId(), new ReaderTtsHolder(this));
            handledJoinPrompt = true;
        }
        if (!handledJoinPrompt) {
            // A missing type extra reads as 0. A listed type is posted with a 100 ms delay,
            // carrying the intent as obj, and skips the rest of this method. If a message with
            // that what is already queued, the new intent is dropped but is still skipped. For
            // example, two type-5 intents 50 ms apart, with 5 listed, lead to one delayed message
            // carrying the first intent.
            int msgType = GlobalTtsUtils.getIntentExtra(intent, "type", 0).intValue();
            boolean needDelay = false;
            if (mHandledTypes.contains(msgType)) {
                if (!getHandler().hasMessages(msgType)) {
                    Message msg = getHandler().obtainMessage();
                    msg.what = msgType;
                    msg.obj = intent;
                    getHandler().sendMessageDelayed(msg, 100L);
                }
                needDelay = true;
            }
            if (!needDelay) {
                // When nothing is playing and the intent did not come from the float menu, the
                // view shows refreshing and play starts through the network check, ending the
                // method. Float-menu intents resync progress instead, then fall through to
                // checkAutoPlay, which is also the only step taken while already playing.
                if (!ReaderManager.getInstance().isPlaying()) {
                    if (!"value_from_tts_float_menu".equals(fromPage)) {
                        setRefreshingState();
                        checkMobileNetworkAndPlay();
                        return;
                    }
                    updateProgress(openNewBook);
                }
                checkAutoPlay(openNewBook);
            }
        }
    }

    @Override
    public void showCountdownMenu() {
        TtsStatistics.getInstance().reportTimingTtsClick();
        if (mCountdownView == null) {
            // Built with the application context, not the page's activity.
            mCountdownView = new CountdownMenuView(AppHelper.getAppContext());
            CountdownState.current = mCountdownView;
        }
        mCountdownView.confirm();
        TtsStatistics.getInstance().reportTimePanelShow();
    }

    @Override
    public void showSpeedMenu() {
        TtsStatistics.getInstance().reportPreviewClick();
        ReaderMessenger.getInstance().sendMessage("READER_MSG_SHOW_TTS_SPEED_MENU", null);
        TtsStatistics.getInstance().reportPreviewShow();
    }

    @Override
    public void showCatalog() {
        TtsStatistics.getInstance().reportCatalogOpenClick();
        if (mCatalogDialog == null) {
            mCatalogDialog = CatalogMenuHolder.getInstance().getMenu();
        }
        mCatalogDialog.confirm();
        TtsStatistics.getInstance().reportCatalogShow();
    }

    @Override
    public void syncProgress() {
        ReaderVoiceController controller = ReaderVoiceController.getInstance();
        controller.resetPlayState();
        // The state is reset on the calling thread before the sync task is queued, so the task
        // runs against a cleared state.
        ThreadUtils.executeTask(new SyncProgressTask(controller), "TtsSyncProgress", 3);
    }

    @Override
    public void closeTtsMenu() {
        PageView player = ReaderManager.getInstance().player;
        // The hosting activity is finished before TTS is stopped and the TTS view is closed.
        if (player != null && player.getActivity() != null) {
            player.getActivity().finish();
        }
        ReaderVoiceController.getInstance().stopTts();
        ReaderTtsController.getInstance().closeTtsView();
    }

    // 辅助方法 ======================================

    /**
     * 检查移动网络提醒后开始播放
     */
    public final void checkMobileNetworkAndPlay() {
        // Does nothing without a view. Otherwise it either shows the mobile-network dialog with a
        // TtsPlayCallback or calls showNetworkDialog directly.
        if (mPageView == null) return;
        if (GlobalTtsUtils.shouldRemindMobileNetwork()) {
            TtsPlayCallback callback = new TtsPlayCallback(this);
            TtsDialogHelper.showTtsDialog(mPageView.getActivity(), callback);
        } else {
            ReaderVoiceController.getInstance().showNetworkDialog();
        }
    }

    public final void refreshTitle() {
        if (mPageView != null) {
            String title;
            // For the same book only the chapter title is shown. Otherwise the book title in 《》 is
            // put before it, e.g. book "A", chapter "7" gives "《A》7".
            if (ReaderManager.getInstance().isSameBook()) {
                title = getSessionText();
            } else {
                title = TextHelper.newBuilder("\u300a")  // 《
                        .append(ReaderManager.getInstance().getBookTitle())
                        .append("\u300b")  // 》
                        .append(getSessionText())
                        .toString();
            }
            mPageView.showToast(title);
        }
    }

    public final Handler getHandler() {
        if (mHandler == null) {
            // Handler(Callback) binds to the Looper of the calling thread, so the first call must
            // come from a thread that has one, normally the main thread.
            mHandler = new Handler(new TtsMenuHandler(this, null));
        }
        return mHandler;
    }

    public final String getSessionText() {
        // Chapter title comes from the session for the application context, not from
        // ReaderManager.
        return ReaderSession.of(AppHelper.getAppContext()).getChapterTitle();
    }

    public final void setRefreshingState() {
        // Has no effect while playing. Otherwise the shared state and the view's tip both become
        // REFRESHING.
        if (!ReaderManager.getInstance().isPlaying()) {
            ReaderManager.getInstance().playState = PlayState.REFRESHING;
            if (mPageView != null) {
                mPageView.setTipData(PlayState.REFRESHING);
            }
        }
    }

    public final void checkAutoPlay(boolean isNewBook) {
        // Books of type 4 skip all auto-play handling.
        boolean isSingleTts = false;
        BookInfo currentInfo = ReaderManager.getInstance().getReadBookInfo();
        if (currentInfo != null && currentInfo.type == 4) {
            isSingleTts = true;
        }
        if (!isSingleTts) {
            // A new, different book restarts from zero: TTS is stopped, the view shows refreshing,
            // position and progress are set to 0, and play starts through the network check.
            if (isNewBook) {
                if (!ReaderManager.getInstance().isSameBook()) {
                    ReaderVoiceController.getInstance().stopTts();
                    setRefreshingState();
                    ReaderTtsController.getInstance().seekToSecond(0);
                    ReaderTtsController.getInstance().setProgress(0);
                    checkMobileNetworkAndPlay();
                    return;
                }
                // For a new intent on the same book, only the title is refreshed, and only when
                // mPayManager is set and there is no in-page word jump.
                if (ReaderVoiceController.getInstance().mPayManager
                        && !ReaderManager.getInstance().isWordInPageForJump()) {
                    refreshTitle();
                    return;
                }
            } else {
                // With no new book, the title is refreshed only when mPayManager is set and it is
                // not a same-book in-page jump. Example: mPayManager true, same book, no jump
                // leads to refreshTitle; the same with a jump returns without doing anything.
                if (!ReaderVoiceController.getInstance().mPayManager
                        || (ReaderManager.getInstance().isSameBook()
                        && ReaderManager.getInstance().isWordInPageForJump())) {
                    return;
                }
                refreshTitle();
            }
        }
    }

    public final void updateProgress(boolean isNewBook) {
        ReaderVoiceController controller = ReaderVoiceController.getInstance();
        controller.clearCache();
        // The chapter total time is used as the position in seconds. Example: 0 or less means no
        // seek and syncProgress(true); 120 seeks to 120 and calls syncProgress(false).
        int progress = ReaderManager.getInstance().getChapterTotalTime();
        if (progress > 0) {
            ReaderTtsController.getInstance().seekToSecond(progress);
        }
        ReaderTtsController.getInstance().syncProgress(progress <= 0);
    }

    public final void updateBookInfo(boolean isNewBook) {
        BookInfo currentInfo = ReaderManager.getInstance().bookInfo;
        // Header fields are filled only when book info, a view and non-empty extraJson all exist;
        // progress and tip are updated in every case.
        if (currentInfo != null && mPageView != null) {
            String extraJson = currentInfo.extraJson;
            if (!TextUtils.isEmpty(extraJson)) {
                try {
                    JSONObject extra = new JSONObject(extraJson);
                    String title = currentInfo.title;
                    // optString gives an empty string for a missing key, so an absent author still
                    // formats, e.g. title "A" gives "《A》·".
                    String author = extra.optString("author");
                    String coverUrl = extra.optString("cover_image_url");
                    String bookUrl = currentInfo.url;
                    if (!TextUtils.isEmpty(bookUrl)) {
                        mPageView.setUrl(bookUrl);
                    }
                    if (!TextUtils.isEmpty(author) || !TextUtils.isEmpty(title)) {
                        mPageView.setSubtitle(String.format("《%s》·%s", title, author));
                    }
                    if (!TextUtils.isEmpty(coverUrl)) {
                        mPageView.setDescription(coverUrl);
                        mPageView.appendText(coverUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        updateProgress(isNewBook);
        if (mPageView != null) {
            // The tip shows whatever state is stored after updateProgress.
            mPageView.setTipData(ReaderManager.getInstance().playState);
        }
    }
}
