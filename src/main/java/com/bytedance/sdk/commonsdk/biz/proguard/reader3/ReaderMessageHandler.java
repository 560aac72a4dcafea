/*
 * Routes string-coded reader messages to the matching reader, speech or menu singletons, passing
 * the body along as book JSON, a chapter key, an index or a flag. handleMessage returns true only
 * for the cases that break out of the switch: start voice, release all, previous, next, and the
 * three sync cases. Every other handled code and any unknown code returns false. The handler
 * itself is a lazily built singleton that release drops, so the next getInstance call builds a
 * fresh one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader3;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.PagePrefetcher;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.VoiceBookController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.BookReader;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.PlaybackEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.SpeedMenuView2;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;

import java.util.Map;

import novel.reader.core.model.BookInfo;

/**
 * Holds no state of its own, so a new instance after release behaves the same as the old one.
 */
public class ReaderMessageHandler {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * object to another thread.
     */
    public static volatile ReaderMessageHandler instance = null;

    /**
     * A null code throws NullPointerException from the string switch. index starts at -1, which
     * both the chapter-sync case and the chapter-index case treat as no value.
     */
    public boolean handleMessage(String code, String body) {
        int index = -1;
        switch (code) {
            case "READER_MSG_START_OLD_VOICE":
                ReaderSession.getInstance().startOldVoice();
                return false;
            case "READER_MSG_TYPE_START_VOICE":
                // An empty or unparsable body leaves the session callback unchanged, yet the case
                // still returns true.
                if (!TextUtils.isEmpty(body)) {
                    BookInfo readerBookInfo = BookInfo.parse(body);
                    if (readerBookInfo != null) {
                        ReaderSession.getInstance().setCallback(readerBookInfo);
                    }
                }
                break;
            case "READER_MSG_TYPE_RELEASE_ALL":
                ReaderSession.getInstance().clearSession();
                break;
            case "READER_MSG_PLAY_PREVIOUS":
                ReaderSession.getInstance().retreatIndex();
                break;
            case "READER_MSG_PLAY_NEXT":
                ReaderSession.getInstance().advanceIndex();
                break;
            case "READER_MSG_GOTO_POSITION":
                ReaderSession.getInstance().dispatchAction();
                return false;
            case "READER_MSG_HIDE_MAIN_MENU_VIEW":
                ReaderSession.getInstance().notifyOpened();
                return false;
            case "READER_MSG_SHOW_TTS_SPEED_MENU":
                new SpeedMenuView2().initSpeedMenu();
                return false;
            case "READER_MSG_SHOW_TONE_MENU":
                // Boolean.parseBoolean yields false for null or any text other than "true",
                // ignoring case, so a missing body opens the menu with false.
                ToneSelectMenu.getInstance().showMenu(Boolean.parseBoolean(body));
                return false;
            case "READER_MSG_CHANGE_SYNTHESIZER_DATA":
                ToneSelectMenu.getInstance().applyPreference(body);
                return false;
            case "READER_MSG_STORE_POSITION":
                // Reads the controller's current page and the text that loadPageText returns, and
                // stores both on the player. Nothing is stored when no player exists.
                VoiceBookController vc = VoiceBookController.getInstance();
                int page = vc.pageIndex;
                String url = vc.loadPageText();
                BookReader tts = vc.player;
                if (tts != null) {
                    tts.setPageUrl(page, url);
                }
                return false;
            case "READER_MEG_PLAY_STATUS_CHANGED":
                ReaderSession.getInstance().handleAction(body);
                return false;
            case "READER_MSG_SYNC_CHAPTER_SRCID":
                String updateChapter = body;
                PagePrefetcher prefetcher = PagePrefetcher.getInstance();
                // Resetting lastIndex to -1 before the comparison below means a found chapter with
                // a non-negative page index always triggers a notification, even if the value
                // matches the previous one.
                prefetcher.lastIndex = -1;
                prefetcher.loading = false;
                ReadingState chapter = null;
                // The body is used as the key into the manager's page map. A missing map or key
                // leaves the prefetcher's pageManager null and index at -1, which equals the reset
                // lastIndex, so nothing is sent.
                Map<String, ReadingState> pageMap = ReaderManager.getInstance().pageMap;
                if (pageMap != null) {
                    chapter = pageMap.get(updateChapter);
                }
                prefetcher.pageManager = chapter;
                if (chapter != null) {
                    // Integer division groups pages in fives: a pageIndex of 12 gives 2, so
                    // maxProgressChanged receives "2".
                    index = chapter.pageIndex / 5;
                }
                if (index != prefetcher.lastIndex) {
                    prefetcher.lastIndex = index;
                    ReaderMessenger bridge = ReaderMessenger.getInstance();
                    bridge.maxProgressChanged(String.valueOf(index));
                }
                break;
            case "READER_MSG_SYNC_WORD_INDEX":
                String progress = body;
                PagePrefetcher.getInstance().selectPage(progress);
                break;
            case "READER_MSG_SYNC_SPEECH_PROGRESS":
                String speech = body;
                PagePrefetcher.getInstance().advanceBy(speech);
                break;
            case "READER_MEG_DISABLE_TURN_PAGE":
                PagePrefetcher pf = PagePrefetcher.getInstance();
                pf.pendingLoad = false;
                // Clearing pendingLoad and stamping the current time lets the prefetcher measure
                // how long page turning has been held off.
                pf.cursorTime = System.currentTimeMillis();
                return false;
            case "READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST":
                VoiceBookController controller = VoiceBookController.getInstance();
                controller.updateNavigation(controller.pageIndex);
                return false;
            case "READER_MSG_START_CHAPTER_INDEX":
                try {
                    // A non-numeric or null body throws inside the try and leaves index at -1. For
                    // example, "7" calls setIndex(7), while "abc" or "-3" changes nothing.
                    index = Integer.parseInt(body);
                } catch (Exception ignored) {
                }
                if (index >= 0) {
                    ReaderSession.getInstance().setIndex(index);
                }
                return false;
            case "READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE":
                ToneSelectMenu tsm = ToneSelectMenu.getInstance();
                // Creates the listener lazily on first use so that the close event always has a
                // target.
                if (tsm.playbackListener == null) {
                    tsm.playbackListener = new PlaybackEventListener(tsm, null);
                }
                tsm.playbackListener.onEvent(3, 0);
                return false;
            case "READER_MEG_CLOSE_READER":
                ReaderManager.getInstance().finishReader();
                return false;
            case "READER_MSG_RELOAD_BOOK":
                VoiceBookController.getInstance().reloadBook();
                return false;
            case "READER_MSG_RESET_AND_REPAINT":
                ReaderManager.getInstance().reloadPage();
                return false;
            case "READER_MSG_PLAY_MESSAGE":
                VoiceBookController.getInstance().handleJsonMessage(body);
                return false;
            default:
                return false;
        }
        return true;
    }

    /**
     * The unlocked check skips synchronization once the instance exists, and the locked re-check
     * stops two threads from both creating one.
     */
    public static ReaderMessageHandler getInstance() {
        if (instance == null) {
            synchronized (ReaderMessageHandler.class) {
                if (instance == null) {
                    instance = new ReaderMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference. Callers that still hold the old object can go on using it.
     */
    public void release() {
        instance = null;
    }
}
