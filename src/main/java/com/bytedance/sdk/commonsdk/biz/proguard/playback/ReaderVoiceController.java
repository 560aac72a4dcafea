package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;
import com.bytedance.sdk.commonsdk.biz.proguard.voice.ContextAwareAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.ListenerTag;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ServiceBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.LifecycleDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.record.BookRecordStore;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import novel.sdk.core.ui.widget.toast.DebugLogger;
import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;
import novelreader.core.sdk.module.player.state.PlayState;
import novel.reader.core.model.BookInfo;

/**
 * Shared controller between the reader UI and TTS playback. It sends reader messages, posts
 * playback tasks through NovelUtils and keeps one position snapshot for later restore.
 */
public class ReaderVoiceController implements ListenerTag {

    public static volatile ReaderVoiceController sInstance;
    public boolean initialized = true;
    public ContextAwareAdapter contextAdapter;
    public boolean attached = false;
    public int savedBookId;
    public int savedChapterIndex;
    public int savedPageIndex;
    public String savedTextBeforePage;
    public String savedChapterCid;
    public int savedSeekPosition;
    public int savedState;
    public WeakReference<Activity> activityRef;
    public boolean stateSaved;
    public boolean payPreviewShown = false;
    public boolean readingStarted = false;
    public boolean autoStartPending = false;
    /** Set while the listen-to-book player is open. */
    public boolean voiceOpened;
    /** Set while the app is in the background. */
    public boolean inBackground;
    /** Set while a book reopen is posted and not yet run. */
    public boolean reopenPending;
    public boolean mNovelId;
    public boolean mPayManager;
    public boolean mPayPreviewManager;
    /** Bounds of the floating player, as the last show message gave them. */
    public int floatLeft;
    public int floatTop;
    public int floatRight;
    public int floatBottom;
    public final Map<String, Object> extras = new HashMap<>();
    /** Whether the voice player counts as showing; the player screen clears it on resume. */
    public boolean showing;

    public static ReaderVoiceController getInstance() {
        if (sInstance == null) {
            synchronized (ReaderVoiceController.class) {
                if (sInstance == null) {
                    sInstance = new ReaderVoiceController();
                }
            }
        }
        return sInstance;
    }

    public ReaderVoiceController() {
        if (contextAdapter == null) {
            contextAdapter = new ContextAwareAdapter();
        }
        LifecycleDispatcher.getInstance().listeners.add(contextAdapter);
        NovelUtils.init();
        NovelUtils.prepare();
        NovelUtils.init();
        NovelUtils.prepare();
        initialized = true;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void onEmptyCallback() {
    }

    public void attachContext(Context ctx) {
        // Errors are logged and swallowed so that a TTS failure never propagates out of a context
        // or lifecycle callback.
        try {
            ReaderTtsController.getInstance().onAttachContext(ctx);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /** The ad lifecycle's init and refresh: the controller (re)attaches to the context. */
    public void init(Context ctx) {
        attachContext(ctx);
    }

    public void refresh(Context ctx) {
        attachContext(ctx);
    }

    public void detachContext(Context ctx) {
        try {
            ReaderTtsController.getInstance().onDetach(ctx);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    public void onActivityDestroyed(Activity activity) {
        try {
            ReaderTtsController.getInstance().onActivityDestroyed(activity);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    public void releaseActivity() {
        // While the reader is showing, the attached flag, the activity reference and the active
        // state are all kept.
        if (!NovelAdUtils.isFbReaderActive()) {
            attached = false;
            WeakReference<Activity> reference = activityRef;
            if (reference != null) {
                // Clearing before dropping the field also empties the same reference for any other
                // holder of it.
                reference.clear();
                activityRef = null;
            }
            ReaderTtsController.getInstance().setActive(false);
        }
    }

    /** The reader went out of sight: it no longer counts as attached (set again on start). */
    public void onReaderStop() {
        attached = false;
    }

    /** The reader paused: the voice player keeps the position it reached (READER_MSG_STORE_POSITION). */
    public void onActivityPause(Activity activity) {
        storePosition();
    }

    /**
     * Readies listening before the reader shows its voice menu: the voice configs and the reader
     * callbacks are set up once (AnimationParser.initVoiceEnvironment).
     */
    public void prepare() {
        com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser.initVoiceEnvironment();
    }

    public boolean isReaderPlaying() {
        return ReaderManager.getInstance().isPlaying();
    }

    public boolean isReady() {
        return initialized || NovelSdkInitializer.getInstance().initialized;
    }

    public void resumeTtsPlayback() {
        ReaderTtsController.getInstance().resumePlayback();
    }

    public void notifyPlayerIdleIfReady() {
        if (isReady()) {
            ReaderTtsController.getInstance().onPlayerIdle();
        }
    }

    public void saveState() {
        // Only the first call records a snapshot. Later calls keep that first snapshot until
        // restoreAndStartVoice clears the flag.
        if (!stateSaved) {
            stateSaved = true;
            savedTextBeforePage = ReaderManager.getInstance().getTextBeforePage();
            savedChapterIndex = ReaderManager.getInstance().getCurrentChapterIndex();
            savedChapterCid = ReaderManager.getInstance().getCurrentChapterCid();
        }
    }

    public void storePosition() {
        ReaderMessenger.getInstance().sendMessage("READER_MSG_STORE_POSITION", null);
    }

    public void startVoice() {
        BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
        // Without bookInfo nothing is sent, and neither readingStarted nor the refreshing tip is
        // set.
        if (bookInfo != null) {
            String json = bookInfo.toJson().toString();
            ReaderMessenger.getInstance().sendMessage("READER_MSG_TYPE_START_VOICE", json);
            readingStarted = true;
            setRefreshingTip();
        }
    }

    public void startOldVoice() {
        ReaderMessenger.getInstance().sendMessage("READER_MSG_START_OLD_VOICE", null);
    }

    public void gotoPositionIfSameBook() {
        if (ReaderManager.getInstance().isSameBook()) {
            ReaderMessenger.getInstance().sendMessage("READER_MSG_GOTO_POSITION", null);
        }
    }

    public void restoreAndStartVoice() {
        if (!stateSaved) return;
        // The flag is cleared before the null check, so with no bookInfo the snapshot is dropped
        // and voice is not started.
        stateSaved = false;
        BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
        if (bookInfo != null) {
            stopPlaybackAlt();
            // A negative index, or an empty text or cid, keeps the book's current value instead of
            // the snapshot.
            if (savedChapterIndex >= 0) bookInfo.chapterIndex = savedChapterIndex;
            if (!TextUtils.isEmpty(savedTextBeforePage)) bookInfo.textBeforePage = savedTextBeforePage;
            if (!TextUtils.isEmpty(savedChapterCid)) bookInfo.chapterCid = savedChapterCid;
            String json = bookInfo.toJson().toString();
            ReaderMessenger.getInstance().sendMessage("READER_MSG_TYPE_START_VOICE", json);
        }
    }

    public void pauseAndClose() {
        storePosition();
        NovelUtils.postOnMainThread(new PauseAndCloseTask(this));
    }

    public void reopenBook() {
        NovelUtils.postOnMainThread(new ReopenBookTask(this));
    }

    public void refreshPageUrl() {
        PageView pageView = ReaderManager.getInstance().player;
        if (pageView != null) {
            String url = ReaderManager.getInstance().getCurrentChapterName();
            if (!TextUtils.isEmpty(url)) pageView.setUrl(url);
        }
    }

    public void resetAndRepaint() {
        if (ReaderManager.getInstance().isSameBook()
                && ReaderManager.getInstance().isRepaintNeeded()) {
            ReaderMessenger.getInstance().sendMessage("READER_MSG_RESET_AND_REPAINT", null);
        }
    }

    public void showPlaying(PageView pageView) {
        if (pageView != null) {
            String url = ReaderManager.getInstance().getCurrentChapterName();
            if (!TextUtils.isEmpty(url)) pageView.setUrl(url);
            String message = BookRecordStore.getInstance().getRecordText(ReaderManager.getInstance().bookInfo);
            pageView.showMessage(message);
            pageView.setTipData(PlayState.PLAYING);
        }
        // This sets the flag on the shared instance, not necessarily on this object.
        getInstance().readingStarted = true;
        ReaderManager.getInstance().playState = PlayState.PLAYING;
        updateRoleStatus(pageView);
    }

    public void playNextChapter() {
        int currentIndex = ReaderManager.getInstance().getCurrentChapterIndex();
        // The check runs on the target chapter, current + 1, not the current one.
        if (!checkPageAvailable(currentIndex + 1)) return;
        NovelUtils.postOnMainThread(new PausePageTurnTask(this));
    }

    public void playPreviousChapter() {
        int currentIndex = ReaderManager.getInstance().getCurrentChapterIndex();
        // On the first chapter this passes -1 to the service unchanged.
        if (!checkPageAvailable(currentIndex - 1)) return;
        NovelUtils.postOnMainThread(new DisableTurnPageTask(this));
    }

    public void pausePlayback() {
        NovelUtils.postOnMainThread(new PauseTask(this));
    }

    public void startPlayback() {
        NovelUtils.postOnMainThread(new StartPlaybackTask(this));
    }

    public void stopPlayback() {
        NovelUtils.postOnMainThread(new StopPlaybackTask(this));
    }

    public void stopPlaybackAlt() {
        NovelUtils.postOnMainThread(new StopPlaybackTask2(this));
    }

    public void updateBookInfo() {
        BookInfo newBookInfo = ReaderManager.getInstance().getReadBookInfo();
        if (newBookInfo != null) {
            // The new info is stored and saved before startVoice, so the JSON it sends is built
            // from this book.
            ReaderManager.getInstance().bookInfo = newBookInfo;
            BookRecordStore.getInstance().save(newBookInfo);
            startVoice();
        }
    }

    public void hideMainMenu() {
        ReaderMessenger.getInstance().sendMessage("READER_MSG_HIDE_MAIN_MENU_VIEW", null);
        notifyPlayerIdleIfReady();
    }

    public void seekToEnd() {
        if (ReaderManager.getInstance().player != null) {
            int totalTime = ReaderManager.getInstance().getChapterTotalTime();
            // A zero or negative total time skips the seek. The value is passed as seconds.
            if (totalTime > 0) {
                ReaderTtsController.getInstance().seekToSecond(totalTime);
            }
        }
    }

    // Offline and the target chapter has no data: tell the user and stop.
    public final boolean checkPageAvailable(int pageIndex) {
        Context ctx = AppHelper.getAppContext();
        // Counts as a network error only when the device is offline and the service does not
        // report data for that chapter. Online, the chapter always passes, even if it has no data.
        boolean netError = !NovelUtils.isNetworkConnected(ctx) && !getInstance().hasNextData(pageIndex);
        if (netError) {
            DebugLogger.makeText(ctx, "网络已断开，请检查网络设置")
                    .show(false);
            // On failure the position is stored and pause-and-close is posted before returning
            // false, so callers only have to return.
            getInstance().pauseAndClose();
            return false;
        }
        return true;
    }

    /** Whether listening may start at the chapter: not when offline with no data for it. */
    public boolean canStartChapter(int chapterIndex) {
        return checkPageAvailable(chapterIndex);
    }

    public void setRefreshingTip() {
        PageView pageView = ReaderManager.getInstance().player;
        if (pageView != null) {
            ReaderManager.getInstance().playState = PlayState.REFRESHING;
            pageView.setTipData(ReaderManager.getInstance().playState);
        }
    }

    public boolean hasNextData(int chapterIndex) {
        Object result = ServiceBridge.getInstance().callService("READER_GET_HAS_NEXT_DATA", String.valueOf(chapterIndex));
        // Only a Boolean true counts. A null or any other result type from the service reads as no
        // data.
        return result instanceof Boolean && (boolean) result;
    }

    public TaskInfo getPayPreviewChapter() {
        Object result = ServiceBridge.getInstance().callService("READER_GET_MSG_PAY_PREVIEW_CHAPTER", null);
        // Any result that is not a TaskInfo, null included, gives null, so callers must handle
        // null.
        if (result != null && result instanceof TaskInfo) {
            return (TaskInfo) result;
        }
        return null;
    }

    public void setPayPreviewShown(boolean isShown) {
        this.payPreviewShown = isShown;
    }

    /** Keeps a value for the player under one of the keys.VoiceExtraKeys. */
    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void playMessage(String id, String message) {
        // The snapshot is taken before the state switches to PAUSE_PLAYING, so
        // restoreAndStartVoice can later send the saved position.
        getInstance().saveState();
        ReaderManager.getInstance().playState = PlayState.PAUSE_PLAYING;
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReaderMessenger.getInstance().sendMessage("READER_MSG_PLAY_MESSAGE", obj.toString());
    }

    public void updateRoleStatus(PageView pageView) {
        if (pageView == null) return;
        // -1 means no role info, 0 means local info, 1 means loaded info that is not local.
        int status = -1;
        String chapterCid = ReaderManager.getInstance().getCurrentChapterCid();
        // With no chapter cid this returns before setStatus, so the view keeps its earlier status.
        if (TextUtils.isEmpty(chapterCid)) return;
        TtsMultiRolesInfo localRolesInfo = SpeakerRoleLoader.getRole(chapterCid);
        boolean hasLocal = localRolesInfo != null && localRolesInfo.isLocal;
        TtsMultiRolesInfo onlineRolesInfo = SpeakerRoleLoader.getRole(chapterCid);
        if (hasLocal) {
            status = 0;
        } else if (onlineRolesInfo != null) {
            status = 1;
        }
        pageView.setStatus(status, ReaderManager.getInstance().isCurrentChapterFlagged());
    }

    /** The player got an intent to show a book: it counts as open from now on. */
    public void prepareForIntent() {
        voiceOpened = true;
    }

    /**
     * Whether listening is available in this app: once the controller or the novel SDK is set up
     * (see isReady); the global-listening guide compares it with the stored value.
     */
    public boolean isSupported() {
        return isReady();
    }

    /**
     * A purchase made the current chapter readable: the pay preview no longer stands, and the
     * player shows the chapter's state again.
     */
    public void refreshChapterState() {
        payPreviewShown = false;
        refreshUi();
    }

    /**
     * The trial prompt was already spoken (playMessage saved the position and paused) and the
     * dialog closed without a reward: the waiting start is dropped and reading goes on from the
     * saved position.
     */
    public void cancelPendingReward() {
        autoStartPending = false;
        restoreAndStartVoice();
    }

    /** The playback position is synced anew: the saved snapshot is stale and is dropped. */
    public void clearCache() {
        stateSaved = false;
    }

    public boolean isOpen() {
        return voiceOpened;
    }

    /** Opens the player on the current book. */
    public void openPlayer() {
        voiceOpened = true;
        startVoice();
    }

    public boolean isPlaying() {
        return isReaderPlaying();
    }

    public boolean isVoicePlaying() {
        return isReaderPlaying();
    }

    public boolean isTtsRunning() {
        return isReaderPlaying();
    }

    public void stop() {
        stopPlaybackAlt();
    }

    public void stopTts() {
        stopPlaybackAlt();
    }

    public void stopPlay() {
        stopPlaybackAlt();
    }

    public void stopPlayer() {
        stopPlaybackAlt();
    }

    public void pauseAudio() {
        pausePlayback();
    }

    public void resumePlayback() {
        ReaderTtsController.getInstance().resumePlayback();
    }

    public void resumeAfterPause() {
        resumePlayback();
    }

    /** Continues playback where it stopped; with nothing read yet, listening starts on the held book. */
    public void continuePlay() {
        if (!readingStarted) {
            startVoice();
        }
        ReaderTtsController.getInstance().continuePlayback();
    }

    public void resume() {
        resumePlayback();
    }

    /** A reward that unlocks listening was granted: playback goes on. */
    public void onRewardGranted() {
        continuePlay();
    }

    /** Reads a prompt (id, text) aloud in the player; see playMessage. */
    public void speak(String id, String message) {
        playMessage(id, message);
    }

    public void speakTts(String id, String message) {
        playMessage(id, message);
    }

    public void showMessage(String id, String message) {
        playMessage(id, message);
    }

    /** Starting from a stop with no mobile-network reminder due: playback goes on. */
    public void showNetworkDialog() {
        continuePlay();
    }

    /** Leaving pause when no reminder or reward is due: playback resumes. */
    public void showPauseHint() {
        resumePlayback();
    }

    /** The title changed: the player view shows the current chapter again. */
    public void reloadChapter() {
        refreshPageUrl();
    }

    public void playPrevChapter() {
        playPreviousChapter();
    }

    /** Drops the saved position and the started flags; the play state goes back to STOP. */
    public void reset() {
        stateSaved = false;
        readingStarted = false;
        payPreviewShown = false;
        autoStartPending = false;
        ReaderManager.getInstance().playState = PlayState.STOP;
    }

    public void resetPlayState() {
        reset();
    }

    public void release() {
        releaseActivity();
    }

    /** Whether listening is on: the player was opened and not yet exited. */
    public boolean isVoiceEnabled() {
        return isOpen();
    }

    /** Closes the floating player the reader shows while listening. */
    public void dismissHover() {
        ReaderManager.getInstance().closePlayer();
    }

    /** Before playback moves to another chapter: the player shows the loading state again. */
    public void resetPageTurn() {
        setRefreshingTip();
    }

    /** Makes the page view the player view and shows the current state on it. */
    public void bindPageView(PageView pageView) {
        ReaderManager.getInstance().player = pageView;
        refreshUi();
    }

    /** Shows the current play state and role status on the player view. */
    public void refreshUi() {
        // Voice events also come on the chapter loaders' threads; the player's views change on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils2.runOnMainThread(this::refreshUi);
            return;
        }
        PageView pageView = ReaderManager.getInstance().player;
        if (pageView != null) {
            pageView.setTipData(ReaderManager.getInstance().playState);
            updateRoleStatus(pageView);
        }
    }

    public void refreshPlayer() {
        refreshUi();
    }

    public void refreshFloatView() {
        refreshUi();
    }

    /** Called by the posted playback tasks once they have run. */
    public void notifyDone() {
        refreshUi();
    }

    public void onTaskComplete() {
        refreshUi();
    }
}
