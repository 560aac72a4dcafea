package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.BookDataUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * The reader callback opens the light reader directly on a book of the novel backend stand-in;
 * the reader takes the catalog ("piratedchapter") and the first chapter ("piratedcontent") from it
 * into the pirated-book page cache.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteReaderPiratedBookTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        NovelUtility.initReaderCallbacks();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void liteReaderShowsTheFirstChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, null, 0, null, -1f, null, null);
        Intent intent = new Intent(app, LiteReaderActivity.class);
        intent.putExtra("book_info", book);
        ReaderSession.of(app).readerCallback.openReaderFromIntent(app, intent, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LiteReaderActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(LiteReaderActivity.class, started).setup();
        String text = null;
        for (int i = 0; i < 1000 && text == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            text = chapterText();
        }
        assertNotNull(text);
        assertTrue(text, text.contains("Mara reached the harbour as the last fishing boats came in"));
    }

    @Test
    public void savedPositionWithOnlyAChapterIdKeepsTheChapterIndex() {
        Book book = new Book((ZLFile) null, "4100001");
        book.setChapterIndex(3);
        PiratedBookRepository.getInstance().restoreReadProgress(book, null, "{\"lastReadChapterId\":\"c7\"}");
        assertEquals(3, book.getChapterIndex());
        assertEquals("c7", book.getChapterId());
    }

    @Test
    public void chapterTitleWithAZeroInItsNumberIsRewrittenWithTheWholeNumber() {
        List<String> titles = new ArrayList<>(Arrays.asList("第一百零五章 归来"));
        BookDataUtils.normalizeChapterTitles(titles);
        assertEquals("第105章 归来", titles.get(0));
    }

    /** A chapter-title update naming two chapters renames both in the catalog. */
    @Test
    public void chapterTitleUpdateRenamesEveryNamedChapter() throws Exception {
        liteReaderShowsTheFirstChapter();
        List<ChapterEntry> chapters = PiratedBookRepository.getInstance().modelList.bookDirectory.chapterItems;
        JSONArray titles = new JSONArray()
                .put(new JSONObject().put("url", chapters.get(0).chapterId).put("title", "First, renamed"))
                .put(new JSONObject().put("url", chapters.get(1).chapterId).put("title", "Second, renamed"));
        ReaderHelper.handleWebEvent("updatePiratedReaderCacheInfo",
                new JSONObject().put("dataType", 0).put("cacheData", titles.toString()).toString());
        assertEquals("First, renamed", chapters.get(0).chapterName);
        assertEquals("Second, renamed", chapters.get(1).chapterName);
    }

    /** The first chapter's text in the pirated-book page cache, or null before it is in. */
    private static String chapterText() {
        PiratedBookRepository repository = PiratedBookRepository.getInstance();
        ZLTextModel model = repository.modelList == null ? null : repository.modelList.getModel(0, 1);
        if (model == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < model.getParagraphsNumber(); i++) {
            text.append(model.getParagraphText(i)).append('\n');
        }
        return text.toString();
    }
}
