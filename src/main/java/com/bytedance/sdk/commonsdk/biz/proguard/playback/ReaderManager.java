/*
 * Holds process-wide reading and playback state (bound player view, play state, book and chapter
 * info) behind a lazily created singleton. Most chapter queries call ServiceBridge.callService
 * with a string key and a null argument, then type-check the reply. When the reply is absent or of
 * another type, each query falls back to its own default: null, -1, false, 0 or an empty string.
 * setBookInfo also saves the book through BookRecordStore, and getStoredPageIndex reads a saved
 * position back from BookDownloadDao.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.GuideTtsIds;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ServiceBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.BookEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.record.BookRecordStore;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;

import java.util.ArrayList;
import java.util.List;

import novel.reader.core.model.BookInfo;
import novelreader.core.sdk.module.player.state.PlayState;

public class ReaderManager {
    public PageView player;

    /**
     * Starts as REFRESHING, so isPlaying stays false until something sets PLAYING.
     */
    public PlayState playState = PlayState.REFRESHING;//当前的播放状态
    public BookInfo bookInfo;
    public String bookId;
    public String chapterName;

    public boolean autoPlay = true;
    /** Where the player was opened from, such as "value_from_reader_listen". */
    public String fromPage;

    /**
     * The title comes from RewardAdManager's config, not from the bookInfo field, so the two can
     * differ; an empty string is returned when that config is null.
     */
    public String getBookTitle() {
        BookInfo info = RewardAdManager.getInstance().config;
        if (info != null) {
            return info.title;
        }
        return "";
    }

    public boolean isPlaying() {
        return playState == PlayState.PLAYING;
    }

    public boolean getIsPlaying() {
        return isPlaying();
    }

    public boolean isPrepared;
    public boolean pageTurnEnabled = true;

    public static volatile ReaderManager sInstance;

    public BookInfo getReadBookInfo() {
        Object readBookInfo = ServiceBridge.getInstance().callService("READER_GET_MSG_READ_BOOK_INFO", null);
        if (readBookInfo != null && readBookInfo instanceof BookInfo) {
            BookInfo bookInfo =
                    BookInfo.class.cast(readBookInfo);
            return bookInfo;
        }
        return null;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, the inner
     * check stops two threads that both saw null from each creating one, and sInstance being
     * volatile makes the finished object visible to other threads.
     */
    public static ReaderManager getInstance() {
        if (sInstance == null) {
            synchronized (ReaderManager.class) {
                if (sInstance == null) {
                    sInstance = new ReaderManager();
                }
            }
        }
        return sInstance;
    }
    /**
     * The field is set first and the same object is then handed to BookRecordStore; the separate
     * public bookId field is not touched here.
     */
    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;

        // 缓存到 BookRecordStore
        BookRecordStore.getInstance().saveBookInfo(bookInfo);
    }

    /**
     * Derived from bookInfo, not from the public bookId field, which getChapterTotalTime reads
     * instead.
     */
    public String getBookId() {
        return bookInfo != null ? bookInfo.bookId : null;
    }

    public String getCurrentBookId() {
        return getBookId();
    }

    public String getCurrentChapterName() {
        Object tmp = ServiceBridge.getInstance().callService("READER_GET_MSG_CURRENT_CHAPTER_NAME", null);
        if (tmp instanceof String) {
            return (String) tmp;
        }
        return null;
    }

    /**
     * Returns the last stored chapterName field without asking the service, unlike
     * getCurrentChapterName, which queries live each time.
     */
    public String getCachedChapterName() {
        return chapterName;
    }

    /**
     * -1 means there was no Integer reply, so callers must treat a negative index as unknown.
     */
    public int getCurrentChapterIndex() {
        Object tmp = ServiceBridge.getInstance().callService("READER_GET_MSG_CURRENT_CHAPTER_INDEX", null);
        if (tmp != null && tmp instanceof Integer) {
            int current = (int) tmp;
            return current;
        }
        return -1;
    }

    /**
     * This is the one query that catches exceptions from callService; on a failure or a non-String
     * reply it returns an empty string, not null.
     */
    public String getCurrentChapterCid() {
        try {
            Object tmp = ServiceBridge.getInstance().callService("READER_GET_MSG_CURRENT_CHAPTER_CID", null);
            if (tmp instanceof String) {
                return (String) tmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Elements that are not Sessions are dropped, e.g. [s1, "x", s2] becomes [s1, s2]. A List
     * reply with none left yields an empty list, while a non-List reply yields null, so callers
     * can tell "no catalogs" apart from "no answer".
     */
    public List<Session> getCurrentChapterCatalogs() {
        Object tmp = ServiceBridge.getInstance().callService("READER_GET_MSG_CURRENT_CHAPTER_CATALOGS", null);
        List<Session> sessionList = new ArrayList<>();
        if (tmp instanceof List) {
            List<?> totalTimeList = (List<?>) tmp;
            for (Object o : totalTimeList) {
                if (o instanceof Session) {
                    Session session = (Session) o;
                    sessionList.add(session);
                }
            }
            return sessionList;
        }
        return null;
    }

    /**
     * When checkGuideTtsId(bookId) is false, the GuideTtsIds letter count is returned and the
     * service is never asked; the check uses the public bookId field, not getBookId().
     */
    public int getChapterTotalTime() {
        if (!GuideTtsIds.checkGuideTtsId(bookId)) {
            return GuideTtsIds.getLetterCount();
        }
        Object tmp = ServiceBridge.getInstance().callService("READER_GET_MSG_CURRENT_CHAPTER_TOTAL_TIME", null);
        if (tmp != null && tmp instanceof Integer) {
            int current = (int) tmp;
            return current;
        }
        return -1;
    }

    /**
     * False both for a "not the same" reply and for a missing or non-Boolean reply.
     */
    public boolean isSameBook() {
        Object tmp = ServiceBridge.getInstance().callService("READER_GET_MSG_IS_SAME_BOOK", null);
        if (tmp != null && tmp instanceof Boolean) {
            boolean isSameBook = (boolean) tmp;
            return isSameBook;
        }
        return false;
    }

    public boolean isWordInPageForJump() {
        Object tmp = ServiceBridge.getInstance().callService("READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP", null);
        if (tmp != null && tmp instanceof Boolean) {
            boolean isWordInPage = (boolean) tmp;
            return isWordInPage;
        }
        return false;
    }

    public boolean isWordInPage() {
        Object tmp = ServiceBridge.getInstance().callService("READER_GET_MSG_IS_WORD_IN_PAGE", null);
        if (tmp != null && tmp instanceof Boolean) {
            boolean isWordInPage = (boolean) tmp;
            return isWordInPage;
        }
        return false;
    }

    /** The reader's page must be drawn again when the word being read is not on it. */
    public boolean isRepaintNeeded() {
        return !isWordInPage();
    }

    /**
     * 0 stands for a missing or non-Integer reply.
     */
    public int getSelectedSpeed() {
        Object tmp = ServiceBridge.getInstance().callService("READER_GET_SPEED_SELECTED_INFO", null);
        if (tmp instanceof Integer) {
            return (Integer) tmp;
        }
        return 0;
    }

    public String getTextBeforePage() {
        Object o = ServiceBridge.getInstance().callService("READER_GET_MSG_CURRENT_SIZE_OF_TEXT_BEFORE", null);
        if (o instanceof String) {
            return o.toString();
        } else {
            return null;
        }
    }

    //判断是否是特殊格式
    public boolean isSpecialFormat() {
        // A null read-book info counts as not special; only type 4 counts as special.
        BookInfo configRead = getReadBookInfo();
        return configRead != null && configRead.type == 4;
    }

    /**
     * False when no reader callback is registered or it creates no entry.
     */
    public boolean isCurrentChapterFlagged() {
        AdBridge callback = NovelUtility.getReaderCallback();
        if (callback != null) {
            BookEntry bookEntry = callback.createBookEntry();
            if (bookEntry != null) {
                return bookEntry.flagged;
            }
        }
        return false;
    }

    /**
     * Looks up the task stored under the negated index, e.g. 12 finds id -12. A stored position
     * "rps:3_7" yields 3; any other shape or a non-numeric first part yields 0.
     */
    public int getStoredPageIndex(long pageIndex) {
        int index = 0;
        BaseTaskBean task = BookDownloadDao.getInstance()
                .findById(pageIndex * -1);
        // A missing record also gives 0, so a result of 0 cannot tell a missing task from a parsed
        // page 0.
        if (task == null) {
            return 0;
        }
        String tag = task.position;
        if (!TextUtils.isEmpty(tag) && tag.startsWith("rps:")) {
            String ref = tag.substring(4);
            String[] chapters = ref.split("_");
            if (chapters != null && chapters.length == 2) {
                try {
                    index = Integer.valueOf(chapters[0]);
                } catch (NumberFormatException e) {
                    NovelLog.printStackTrace(e);
                }
            }
        }
        return index;
    }

    /**
     * Does nothing when no player is bound.
     */
    public void closePlayer() {
        if (player != null) {
            player.close();
        }
    }
}
