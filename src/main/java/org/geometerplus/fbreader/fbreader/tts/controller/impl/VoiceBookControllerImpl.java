/*
 * Serves book text to a listening (text-to-speech) session and reports its progress back to the
 * reader. loadBookPage is the entry point. If the manager already has a ReadingState for the
 * chapter, fillChapterState positions it and the listener is told at once. Otherwise the
 * repository either opens the book into a new chapter cache or jumps to the chapter, and the
 * callback object carries the chapter, offset and listener onward. buildChapterState turns a
 * loaded chapter into paragraph segments shared through ReaderManager's pageMap. openBook must
 * come before loadBookPage, and refresh drops the cache so the next miss reopens the book.
 */
package org.geometerplus.fbreader.fbreader.tts.controller.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.BookOpenCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.JumpPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.UiReaderTask;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.ContentParserBase;
import com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.AbstractReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.booktask.ReaderBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.BookReader;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.PageListener;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.BookPage;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Holder;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Segment;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.page.model.LoadStatus;
import app.reader.ui.android.library.impl.ReaderApp;

public class VoiceBookControllerImpl implements BookReader {
    /**
     * Set only by openBook; the first-open path and setPageUrl both need it.
     */
    public Book book;
    /**
     * Created on the first cache miss in loadBookPage and cleared by refresh; while null, most
     * lookups here return null, an empty list or a zero position.
     */
    public ShiftPageModelCache voiceBook;
    /**
     * Chooses the open-book path (false) or the jump-to-chapter path (true) on a cache miss;
     * refresh resets it to false.
     */
    public boolean chaptersLoaded = false;
    public ReaderBridge repository;
    public ContentParserBase callback;
    /**
     * Used by setPageUrl to reach the reader session's callback.
     */
    public Context context;

    public VoiceBookControllerImpl(Context context) {
        this.context = context;
        repository = new VoiceBookRepositoryImpl(context);
    }

    @Override
    public synchronized void loadBookPage(int chapterIndex, String offset, PageListener listener) {
        // Without a repository or listener nothing loads and no callback ever runs.
        if (repository == null || listener == null) {
            return;
        }

        ReadingState item = ReaderManager.getInstance().getPageByIndex(chapterIndex);
        boolean isCached = item != null;

        if (isCached) {
            fillChapterState(chapterIndex, offset, ReaderManager.getInstance().getPageByIndex(chapterIndex));
            listener.onPageSelected(chapterIndex);
        } else {
            // With no book set, this branch does nothing and the listener is never called.
            if (!chaptersLoaded) {
                if (book != null) {
                    final String novelId = book.getNovelId();
                    // The cache is keyed by the novel id and read type, with "zh" as its language;
                    // the repository fills it, then BookOpenCallback continues with this chapter
                    // and offset.
                    voiceBook = new ShiftPageModelCache(novelId, "zh", book.getReadType());
                    repository.openBook(book.getNovelId(), book, voiceBook, new BookOpenCallback(this, chapterIndex, offset, listener));
                }
            } else {
                loadChapterFromRemote(chapterIndex, offset, listener);
            }
        }
    }

    /**
     * Points a cached chapter state at the paragraph holding offset. It records which segment
     * belongs to that paragraph's chapter in both chapterIndex and counter.
     */
    public final void fillChapterState(int chapterIndex, String offset, ReadingState readingState) {
        Map<Integer, Segment> segmentMap = readingState.segmentsByIndex;
        Chapter chapter = voiceBook != null ? voiceBook.locateParagraph(chapterIndex, offset) : null;
        Holder segment = new Holder();

        // The cursor may be set back to its start below, so chapter and the stored segment refer
        // to the same object.
        if (voiceBook != null) {
            voiceBook.getReadProgress(chapterIndex, offset);
        }

        if (chapter != null && chapter.bookPage != null) {
            BookPage bookPage = chapter.bookPage;
            // A cursor past the paragraph's last element, or at the end of its chapter, is set
            // back to the paragraph's start so playback restarts at its beginning.
            if (bookPage.elements != null && (chapter.elementIndex >= bookPage.elements.size() || chapter.isChapterEnd())) {
                chapter.setPosition(0, 0);
            }
        }

        // Keys are dense from 0 because buildChapterState numbers segments by map size, so get(i)
        // walks them in order and the first one in the cursor's chapter wins.
        if (segmentMap != null && chapter != null) {
            int count = segmentMap.size();
            for (int i = 0; i < count; i++) {
                Segment item = segmentMap.get(i);
                if (item != null && chapter.getChapterIndex() == item.chapter.getChapterIndex()) {
                    int cid = item.chapter.getChapterIndex();
                    segment.value = item.index;
                    break;
                }
            }
        }

        readingState.chapterIndex = segment.value;
        readingState.counter = segment;
    }

    /**
     * The loaded chapter's reading state, kept in the manager's page map under its chapter id:
     * each non-blank paragraph is a segment (index from 0, start and end of the paragraph, its
     * text, position = characters before it in the chapter). Null while the chapter has no model.
     */
    public ReadingState buildChapterState(int chapterIndex) {
        // Starts a cursor at the chapter's first paragraph; with no cache or no model for the
        // chapter there is nothing to split.
        Chapter cursor = voiceBook != null ? voiceBook.locateParagraph(chapterIndex, ShiftPageModelCache.formatPosition(0, 0, 0)) : null;
        if (cursor == null) {
            return null;
        }
        ReadingState state = new ReadingState();
        state.bookId = book != null ? book.getNovelId() : null;
        state.pageIndex = chapterIndex;
        // getPageByIndex finds a chapter's state by this field.
        state.speechRate = chapterIndex;
        state.chapterTitle = getChapterTitle(chapterIndex);
        state.segmentsByIndex = new HashMap<>();
        int chapter = cursor.getChapterIndex();
        int position = 0;
        // Each pass covers one paragraph. The end cursor sits after its last element, and the text
        // spans the whole paragraph.
        do {
            Chapter end = new Chapter(cursor);
            end.setPosition(cursor.bookPage.elements.size(), 0);
            String text = cursor.bookPage.getText(new int[]{0, 0, cursor.bookPage.elements.size(), 0}).trim();
            if (!cursor.isBlank()) {
                // The segment gets new Chapter objects built from cursor rather than cursor
                // itself, which the loop keeps advancing.
                Segment segment = new Segment(state.segmentsByIndex.size(), new Chapter(cursor), end, text);
                segment.position = position;
                state.segmentsByIndex.put(segment.index, segment);
            }
            // Blank paragraphs still add their trimmed length; three paragraphs of 12, 30 and 8
            // characters get positions 0, 12 and 42.
            position += text.length();
        } while (cursor.nextParagraph() && cursor.getChapterIndex() == chapter);
        String cid = getChapterCid(chapterIndex);
        // The reader's current-chapter id (READER_GET_MSG_CURRENT_CHAPTER_CID) is read from voice.
        state.voice = TextUtils.isEmpty(cid) ? String.valueOf(chapterIndex) : cid;
        // A later build for the same chapter replaces the earlier entry under the same key.
        ReaderManager.getInstance().pageMap.put(state.voice, state);
        return state;
    }

    /**
     * Returns the directory's chapter id, or a "cid" read from the entry's JSON extra info when
     * the id is empty. It returns null when there is no cache, directory or entry.
     */
    public String getChapterCid(int chapterIndex) {
        if (voiceBook != null && voiceBook.bookDirectory != null) {
            ChapterEntry item = voiceBook.bookDirectory.getChapter(chapterIndex);
            if (item != null) {
                String cid = item.chapterId;
                if (TextUtils.isEmpty(cid) && !TextUtils.isEmpty(item.extraInfo)) {
                    try {
                        JSONObject jsonObject = new JSONObject(item.extraInfo);
                        // optString yields an empty string when the key is absent; malformed JSON
                        // is only logged, and the empty id is returned as it was.
                        cid = jsonObject.optString("cid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return cid;
            }
        }
        return null;
    }

    @Override
    public void setPageUrl(int chapterIndex, String offset) {
        if (voiceBook == null || voiceBook.bookDirectory == null) {
            return;
        }

        final TextModelList bookItem = voiceBook.bookDirectory;
        // Indexes outside the directory are ignored, so no progress is saved for them.
        if (chapterIndex < 0 || chapterIndex >= bookItem.chapterItems.size()) {
            return;
        }
        float progress = voiceBook.getReadProgress(chapterIndex, offset);
        String title = null;
        int readType = 0;
        ChapterEntry item = bookItem.getChapter(chapterIndex);
        if (item != null) {
            title = item.chapterName;
            readType = item.resolveEncryptMode();
        }
        // Requires book to be set; the chapter name and encrypt mode stay null and 0 when the
        // entry is missing.
        BookInfo bookInfo = book.createBookInfo();
        bookInfo.chapterIndex = chapterIndex;
        bookInfo.chapterOffset = offset;
        bookInfo.progress = progress;
        bookInfo.chapterName = title;
        bookInfo.encryptMode = readType;
        bookInfo.pageProgress = ImageUtils2.calcPageProgress(progress, chapterIndex);
        bookInfo.cid = ImageUtils2.getChapterCid(bookInfo.chapterIndex);
        // The book object keeps the same position as the saved record.
        book.setChapterIndex(chapterIndex);
        book.setChapterOffset(offset);
        final AdBridge adManager = ReaderSession.getSession(context).readerCallback;
        if (adManager != null) {
            adManager.saveReadProgress(bookInfo);
            // The record is saved a second time with its event id prefixed by a minus sign, so
            // "42" is saved again as "-42".
            bookInfo.eventId = "-" + bookInfo.eventId;
            adManager.saveReadProgress(bookInfo);
        }
    }

    @Override
    public TaskInfo getChapterItem(int chapterIndex) {
        if (voiceBook != null) {
            TaskInfo chapterItem = voiceBook.getTaskInfo(chapterIndex);
            LoadStatus status = voiceBook.getLoadStatus(chapterIndex);
            if (chapterItem != null) {
                // A chapter that failed for login or payment is locked behind it. Any other
                // status leaves chapterItem.status as getTaskInfo produced it.
                if (status == LoadStatus.FAILED_LOGIN_ERROR) {
                    chapterItem.status = TaskStatus.STATUS_NOT_LOGIN;
                } else if (status == LoadStatus.FAILED_PAY_ERROR) {
                    chapterItem.status = TaskStatus.STATUS_NOT_PAY;
                }
            }
            return chapterItem;
        }
        return null;
    }

    @Override
    public List<Session> getChapters() {
        List<Session> chapterList = new ArrayList<>();
        if (voiceBook != null && voiceBook.bookDirectory != null && voiceBook.bookDirectory.chapterItems != null && voiceBook.bookDirectory.chapterItems.size() > 0) {
            for (ChapterEntry item : voiceBook.bookDirectory.chapterItems) {
                Session chapterItem = null;
                if (item != null) {
                    chapterItem = new Session(item.chapterId, item.chapterName, item.extraInfo);
                    chapterItem.version = item.version;
                    chapterItem.setDelay(item.getDataLength());
                    chapterItem.retries = item.resolveEncryptMode();
                    chapterItem.errorCode = item.subtitle;
                }
                if (chapterItem != null) {
                    chapterList.add(chapterItem);
                }
            }
        }
        return chapterList;
    }

    @Override
    public void close() {
        // As ReaderPresenter chooses: with the list panel attached, the reader draws through
        // FBReader and the page turn runs on its UI thread.
        if (AppContextHolder.panelAttached) {
            // The library instance must be a ReaderApp, or this cast throws.
            ReaderApp app = (ReaderApp) ZLibrary.Instance();
            if (app != null) {
                FBReader reader = app.getFBReader();
                if (reader != null) {
                    reader.runOnUiThread(new UiReaderTask(this, reader));
                }
            }
        } else {
            // Without a presenter, or without a "nextPageVoice" action registered on it, the call
            // does nothing; the action runs with an empty argument array.
            AbstractReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
            if (presenter == null) {
                return;
            }
            Object[] objects = {};
            BaseAction actionHandler = presenter.actions.get("nextPageVoice");
            if (actionHandler != null) {
                actionHandler.checkAndRun(objects);
            }
        }
    }

    @Override
    public String getChapterTitle(int chapterIndex) {
        // Null until a cache exists.
        if (voiceBook != null) {
            return voiceBook.getChapterName(chapterIndex);
        }
        return null;
    }

    @Override
    public void refresh() {
        // The next loadBookPage that misses the manager's map opens the book again into a fresh
        // cache.
        voiceBook = null;
        chaptersLoaded = false;
    }

    @Override
    public void openBook(Book book) {
        // Only stores the book; nothing is read until loadBookPage.
        this.book = book;
    }

    @Override
    public Chapter getCurrentPage() {
        // Null when no reader is showing.
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        if (presenter == null) {
            return null;
        }
        // Listening reads from the start of the page on screen.
        return presenter.getPageStartPosition();
    }

    @Override
    public Chapter getNextPage() {
        // Null when no reader is showing.
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        if (presenter == null) {
            return null;
        }
        // The next page starts where the page on screen ends.
        return presenter.getPageEndPosition();
    }

    @Override
    public String resolveText(int key, Chapter chapter) {
        if (voiceBook != null) {
            return voiceBook.getPositionInfo(key, chapter);
        }
        // Without a cache, the answer is the position string built from three zeros, the same form
        // buildChapterState uses for a chapter's start.
        return ShiftPageModelCache.formatPosition(0, 0, 0);
    }

    /**
     * Fetches a chapter through the repository; JumpPageCallback receives the chapter, offset and
     * listener to finish the load.
     */
    public final void loadChapterFromRemote(int chapterIndex, String offset, PageListener listener) {
        if (listener == null) {
            return;
        }

        // Unlike a negative index, a missing cache or repository returns without telling the
        // listener.
        if (voiceBook == null || repository == null) {
            return;
        }

        if (chapterIndex < 0) {
            // A negative index is reported as progress 0 for that index, and nothing is fetched.
            listener.onProgressChanged(0, chapterIndex);
            return;
        }

        repository.jumpToPosition(chapterIndex, voiceBook, book, new JumpPageCallback(this, chapterIndex, offset, listener));
    }

}
