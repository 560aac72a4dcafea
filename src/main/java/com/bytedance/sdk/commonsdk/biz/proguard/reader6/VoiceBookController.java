/*
 * Drives voice playback of the open book through one lazily created shared controller. setBook
 * copies the BookInfo into a Book, opens it in a new VoiceBookControllerImpl player, initialises
 * VoicePlayState and starts playing at the saved chapter and offset. Later moves go through
 * playPage, which clears PagePrefetcher's segment state before asking the player to load a page
 * with a TtsPageListener; playAndWait loads the same way with a SessionCallback but blocks until
 * it finishes or times out. Queries about the current page look in ReaderManager's page cache
 * under pageIndex first and fall back to the player. Each method that uses the player checks for
 * null first, so nothing plays until setBook has run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterinfo.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Segment;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.BookReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

import app.reader.controller.ReaderPresenter;

public class VoiceBookController {
    /**
     * Null until setBook creates it, and replaced with a new player on every setBook call.
     */
    public BookReader player;
    /**
     * Page requested most recently; it is the key used with ReaderManager.getPageByIndex and is
     * clamped to 0 or more by playPage.
     */
    public int pageIndex = 3;
    /**
     * Reset to false by playAndWait, which polls finished and returns success; nothing in this
     * class sets them true, so only the SessionCallback given this controller can end that wait
     * early.
     */
    public boolean finished, success;
    public static volatile VoiceBookController instance;

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the second null check inside the lock stops two threads from both
     * creating one.
     */
    public static VoiceBookController getInstance() {
        if (instance == null) {
            synchronized (VoiceBookController.class) {
                if (instance == null) {
                    instance = new VoiceBookController();
                }
            }
        }
        return instance;
    }

    /**
     * ReaderManager's book is replaced and its page map cleared before the null check, so passing
     * null only drops the old state and leaves the previous player in place.
     */
    public void setBook(BookInfo book) {
        ReaderManager.getInstance().bookInfo = book;
        if (ReaderManager.getInstance().pageMap != null) {
            ReaderManager.getInstance().pageMap.clear();
        }
        if (book == null) {
            return;
        }
        // A new player is made each time, then refreshed before the book is opened; with an empty
        // book id it is opened with a null Book.
        player = new VoiceBookControllerImpl(ReaderManager.getInstance().getContext());
        Book b = null;
        if (!TextUtils.isEmpty(book.id)) {
            b = new Book(book.id, book.path, book.title, ShiftPageModelCache.toChapterType(book.type), book.language);
            b.setChapterIndex(book.chapterIndex);
            b.setChapterOffset(book.chapterOffset);
            b.setOldReadPosition(book.oldReadIndex, book.oldReadOffset);
            b.setGotoLast(book.gotoLast);
            b.setFree(book.free);

        }
        player.refresh();
        player.openBook(b);
        VoicePlayState.getInstance().initPlayer(ReaderManager.getInstance().getContext());
        // Starts at the saved chapter offset, or at formatPosition(0, 0, 0) when no offset was
        // saved.
        playPage(book.chapterIndex, !TextUtils.isEmpty(book.chapterOffset) ? book.chapterOffset : ShiftPageModelCache.formatPosition(0, 0, 0));
    }

    /** Opens the book the reader holds now (ReaderManager's bookInfo) again in the voice player. */
    public void reloadBook() {
        setBook(ReaderManager.getInstance().bookInfo);
    }

    /** The reader is in front: the host's NOVEL_MSG_IS_IN_BACK answer is not "true". */
    public boolean isOnScreen() {
        return !Boolean.parseBoolean(ReaderMessenger.getInstance().isInBack());
    }

    /**
     * Uses the cached page's autoPlay flag; with no cached page it falls back to
     * MultiRoleTtsManager's usage state.
     */
    public boolean isPlayingPage() {
        ReadingState page = ReaderManager.getInstance().getPageByIndex(pageIndex);
        if (page != null) {
            return page.autoPlay;
        } else {
            return MultiRoleTtsManager.getInstance().getUsageState().playing;
        }
    }

    /**
     * Moves the player to page index at the formatPosition(0, 0, 0) position; seekToPage does the
     * same with a caller-given position.
     */
    public final void setPosition(int index) {
        String text = ShiftPageModelCache.formatPosition(0, 0, 0);
        if (player != null) {
            player.setPageUrl(index, text);
        }
    }

    public final void seekToPage(int to, String text) {
        if (player != null) {
            player.setPageUrl(to, text);
        }
    }

    public final boolean hasCurrentPage() {
        // The page is current once the manager's page cache holds it.
        if (ReaderManager.getInstance().getPageByIndex(pageIndex) != null) {
            return true;
        }
        return false;
    }

    /**
     * Next or previous is enabled only when that neighbour has a non-empty title, so index 0 also
     * queries index -1. Before a book is set (the voice player opened, listening not yet started)
     * there is nothing to check.
     */
    public final void updateNavigation(int index) {
        if (player == null) {
            return;
        }
        String nextText = player.getChapterTitle(index + 1);
        if (TextUtils.isEmpty(nextText)) {
            ReaderMessenger.getInstance().isNextEnable(false);
        } else {
            ReaderMessenger.getInstance().isNextEnable(true);
        }
        String previousText = player.getChapterTitle(index - 1);
        if (TextUtils.isEmpty(previousText)) {
            ReaderMessenger.getInstance().isPreviousEnable(false);
        } else {
            ReaderMessenger.getInstance().isPreviousEnable(true);
        }
        ReaderMessenger.getInstance().updateToneText(ToneSelectMenu.getInstance().getCurrentToneName());
    }

    /**
     * Goes through playPage, so a negative index is clamped to 0 and the prefetcher state is
     * reset.
     */
    public void seekTo(int pageIndex) {
        playPage(pageIndex, ShiftPageModelCache.formatPosition(0, 0, 0));
    }

    /**
     * True when the current segment's start or the position before it lies on the shown page
     * (the host's READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP). False while no segment is set. The
     * shown page is PagePrefetcher.isInPlayRange: the playing page up to the next one, or up to
     * the reader's current item in the shift (scroll) reader, which is what the screen shows.
     */
    public boolean hasNeighborPage() {
        PagePrefetcher cache = PagePrefetcher.getInstance();
        Segment segment = cache.currentPage;
        if (segment != null) {
            return cache.isInPlayRange(segment.chapter) || cache.isInPlayRange(cache.currentPage.previousChapter);
        }
        return false;
    }

    public boolean hasPrevious() {
        PagePrefetcher cache = PagePrefetcher.getInstance();
        Segment segment = cache.currentPage;
        if (segment != null) {
            // READER_GET_MSG_IS_WORD_IN_PAGE: the segment's start lies on the shown page.
            return cache.isInPlayRange(segment.chapter);
        }
        return false;
    }

    public void playPage(int pageIndex, String text) {
        if (player == null) {
            return;
        }
        // Captured before pageIndex is overwritten, so the listener learns which page playback
        // came from.
        int previousIndex = this.pageIndex;
        // Negative indices are clamped, e.g. -2 plays page 0.
        if (pageIndex < 0) {
            pageIndex = 0;
        }
        this.pageIndex = pageIndex;
        PagePrefetcher prefetcher = PagePrefetcher.getInstance();
        // keep the current state as the previous one and reset the rest
        prefetcher.readingState = prefetcher.pageManager;
        prefetcher.pageIndex = 0;
        prefetcher.pageManager = null;
        prefetcher.currentPage = null;
        // Because the prefetcher was cleared first, hasPrevious and hasNeighborPage return false
        // and loadPageText returns the default position until new segment data is set.
        player.loadBookPage(pageIndex, text, new TtsPageListener(this, previousIndex));
    }

    /**
     * oldIndex is parsed as a page number; an empty or non-numeric value gives page 0, since the
     * parse error is swallowed.
     */
    public boolean playAndWait(String oldIndex) {
        int pageIndex = 0;
        try {
            if (!TextUtils.isEmpty(oldIndex)) {
                pageIndex = Integer.parseInt(oldIndex);
            }
        } catch (Exception e) {
        }
        if (player == null) {
            return false;
        }
        finished = false;
        success = false;
        // Wall-clock start time for the wait below.
        long start = System.currentTimeMillis();
        String text = ShiftPageModelCache.formatPosition(0, 0, 0);
        player.loadBookPage(pageIndex, text, new SessionCallback(this));
        // play a page and wait operation complete. 2000ms timeout.
        while ((System.currentTimeMillis() - start) < 2000 && !finished) {
            // Blocks the calling thread in 200 ms steps, about ten at most; if finished is not set
            // in time the method returns whatever success holds, which stays false unless the
            // callback set it.
            SystemClock.sleep(200);
        }
        return success;
    }

    /**
     * The current ReaderPresenter only gates the call; the menu itself is dismissed through
     * ReaderSession.
     */
    public void dismissReaderMenu() {
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        if (presenter != null) {
            ReaderSession.getInstance().dismissMenu();
        }
    }

    /**
     * Overwrites the chapter's index with the prefetcher's pageIndex before serializing. Nothing
     * is sent when there is no chapterInfo or the JSON is empty.
     */
    public void saveReadProgress() {
        ChapterInfo chapterInfo = ReaderManager.getInstance().chapterInfo;
        String jsonMessage = null;
        if (chapterInfo != null) {
            com.bytedance.sdk.commonsdk.biz.proguard.tts4.Chapter chapter = chapterInfo.getChapter();
            PagePrefetcher cache = PagePrefetcher.getInstance();
            chapter.index = cache.pageIndex;
            jsonMessage = chapter.toJson();
        }
        if (!TextUtils.isEmpty(jsonMessage)) {
            ReaderMessenger.getInstance().voiceSettingsChange(jsonMessage);
        }
    }

    /**
     * Reads "id" and "message" from the JSON; malformed JSON is printed and ignored, leaving both
     * empty so nothing is spoken.
     */
    public void handleJsonMessage(String jsonMessage) {
        String text = "";
        String message = "";
        if (!TextUtils.isEmpty(jsonMessage)) {
            try {
                JSONObject object = new JSONObject(jsonMessage);
                text = object.optString("id");
                message = object.optString("message");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(message)) {
            // Argument order matters: message is the text to speak and the "id" value becomes the
            // voiceId.
            speakText(message, text);
        }
    }

    /**
     * The text is wrapped in a one-item list for chapterInfo.buildToast; nothing is sent when
     * there is no chapterInfo or the built value is empty.
     */
    public void speakText(String text, String voiceId) {
        ReaderManager manager = ReaderManager.getInstance();
        String values = null;
        if (manager.chapterInfo != null) {
            List<String> messageList = new ArrayList<String>();
            messageList.add(text);
            values = manager.chapterInfo.buildToast(messageList, voiceId);
        }
        if (!TextUtils.isEmpty(values)) {
            ReaderMessenger.getInstance().startVoiceToToast(values);
        }
    }

    /**
     * Prefers the cached page's chapterTitle, then the player's title for pageIndex; returns null
     * when neither exists.
     */
    public String getPageText() {
        String title = null;
        ReadingState page = ReaderManager.getInstance().getPageByIndex(pageIndex);
        if (page != null) {
            title = page.chapterTitle;
        } else if (player != null) {
            title = player.getChapterTitle(pageIndex);
        }
        return title;
    }

    /**
     * Returns the player's current page, or null before setBook.
     */
    public Chapter getVoiceProgress() {
        if (player != null) {
            return player.getCurrentPage();
        }
        return null;
    }

    /**
     * Returns the player's next page, not the current one; null before setBook.
     */
    public Chapter getChapterInfo() {
        if (player != null) {
            return player.getNextPage();
        }
        return null;
    }

    /**
     * Returns the cached page's voice field, or null when that page is not in ReaderManager's
     * cache.
     */
    public String getChapterTitle() {
        String title = null;
        ReadingState page = ReaderManager.getInstance().getPageByIndex(pageIndex);
        if (page != null) {
            title = page.voice;
        }
        return title;
    }

    /**
     * A segment is looked up only when the prefetcher's pageIndex is above 3, e.g. 4 reads segments.get(4).
     * Otherwise, or with no segment, chapter or player, the default text is returned.
     */
    public String loadPageText() {
        Segment segment = null;
        String text = ShiftPageModelCache.formatPosition(0, 0, 0);
        PagePrefetcher prefetcher = PagePrefetcher.getInstance();
        int localIndex = prefetcher.pageIndex;
        if ((localIndex - 3) > 0) {
            ReadingState state = prefetcher.pageManager;
            if (state != null) {
                Map<Integer, Segment> segments = state.segmentsByIndex;
                if (segments != null) {
                    segment = segments.get(localIndex);
                }
            }
        }
        if (segment != null) {
            if (player != null && segment.chapter != null) {
                // Resolves with this controller's pageIndex, while the segment was chosen by the
                // prefetcher's pageIndex.
                text = player.resolveText(pageIndex, segment.chapter);
            } else {
                text = ShiftPageModelCache.formatPosition(0, 0, 0);
            }
        }
        return text;
    }

}
