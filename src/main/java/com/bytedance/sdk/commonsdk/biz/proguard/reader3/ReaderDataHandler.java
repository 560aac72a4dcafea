/*
 * Answers reader data queries by string key: getReaderData maps each known action to one read from
 * a shared singleton (VoiceBookController, ReaderManager, PagePrefetcher, ToneSelectMenu) or from
 * ImageUtils2, and returns the result as Object, so callers must cast according to the key they
 * asked for. Some keys forward the params string and the rest ignore it. The handler keeps no
 * state beyond its own lazily created singleton, which resetInstance clears so that the next
 * getInstance builds a fresh one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader3;

import com.bytedance.sdk.commonsdk.biz.proguard.reader10.BookReader;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.PagePrefetcher;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.VoiceBookController;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;

/**
 * 阅读器获取数据
 */
public class ReaderDataHandler {

    public ReaderDataHandler() {
    }

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile ReaderDataHandler instance;

    /**
     * Checks once without the lock as the fast path, then again inside it, so two racing threads
     * never create two instances.
     */
    public static ReaderDataHandler getInstance() {
        if (instance == null) {
            synchronized (ReaderDataHandler.class) {
                if (instance == null) {
                    instance = new ReaderDataHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Clears without locking; the next getInstance creates a new handler, while callers still
     * holding the old reference keep using it.
     */
    public void resetInstance() {
        instance = null;
    }

    public Object getReaderData(String action, String params) {
        // A null action throws NullPointerException from the string switch, and an unknown action
        // falls through to return null.
        switch (action) {
            case "READER_GET_MSG_IS_SAME_BOOK":
                return ImageUtils2.isCurrentBook();
            case "READER_GET_HAS_NEXT_DATA":
                return VoiceBookController.getInstance().playAndWait(params);
            case "READER_GET_MSG_IS_WORD_IN_PAGE":
                return VoiceBookController.getInstance().hasPrevious();
            case "READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP":
                return VoiceBookController.getInstance().hasNeighborPage();
            case "READER_GET_TONE_SELECTED_INFO":
                return ReaderManager.getInstance().getReaderSettingsJson();
            case "READER_GET_LETTER_PROGRESS_INFO":
                return ReaderManager.getInstance().searchText(params);
            case "READER_GET_MSG_READ_BOOK_INFO":
                return ReaderManager.getInstance().buildBookInfo();
            case "READER_GET_SPEED_SELECTED_INFO":
                return ReaderManager.getInstance().getLastPageIndex();
            case "READER_GET_MSG_CURRENT_CHAPTER_NAME":
                return VoiceBookController.getInstance().getPageText();
            case "READER_GET_IS_VOICE_DATA":
                return ReaderManager.getInstance().hasPage(params);
            case "READER_GET_MSG_CURRENT_CHAPTER_CID":
                return VoiceBookController.getInstance().getChapterTitle();
            case "READER_GET_MSG_CURRENT_CHAPTER_INDEX":
                return VoiceBookController.getInstance().pageIndex;
            case "READER_GET_MSG_CURRENT_CHAPTER_CATALOGS":
                // The player may be null, in which case the catalog result is null rather than an
                // exception.
                BookReader player = VoiceBookController.getInstance().player;
                return player != null ? player.getChapters() : null;
            case "READER_GET_MSG_PAY_PREVIEW_CHAPTER":
                VoiceBookController controller = VoiceBookController.getInstance();
                BookReader bookReader = controller.player;
                // Looks up the chapter item at the controller's current pageIndex, and returns
                // null when no player is set.
                return bookReader != null ?  bookReader.getChapterItem(controller.pageIndex) : null;
            case "READER_GET_MSG_CURRENT_SIZE_OF_TEXT_BEFORE":
                return VoiceBookController.getInstance().loadPageText();
            case "READER_GET_MSG_CURRENT_CHAPTER_TOTAL_TIME":
                ReadingState state = PagePrefetcher.getInstance().pageManager;
                // Integer division truncates, so pageIndex 12 gives 2 and pageIndex 4 gives 0; -1
                // is returned when no pageManager exists yet.
                return state != null ? state.pageIndex / 5 : -1;
            case "READER_GET_MSG_TONE_TEXT":
                return ToneSelectMenu.getInstance().getCurrentToneName();
        }
        return null;
    }
}
