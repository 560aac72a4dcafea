package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.reader.controller.ReaderPresenter;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * Reaching the end of a book: a page turn past the last chapter's last page makes the reader ask
 * the novel backend stand-in for the book's catalog again; the author has added a chapter since
 * the book was opened, so the reader says the catalog was updated.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderLastPageTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void turningPastTheLastChapterFindsTheNewChapter() throws Exception {
        server.state.user("anonymous").bought.add("4100003:41000033");
        Application app = RuntimeEnvironment.getApplication();
        // The reader opens the book at its last chapter ("Red-Braised Pork", owned).
        BookInfo book = new BookInfo("4100003", "Recipes from the Seventh Floor", BookInfo.TYPE_ONLINE, "41000033", 2,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FBReader.class, started).setup();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        FBReaderTurnPageTest.waitFor(presenter, 2, "The retired teacher in 7A");
        int speed = presenter.pageTurnAnimator.settings.getSpeed();
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        }
        assertFalse(presenter.hasNextPage());

        // Meanwhile the author publishes a fourth chapter.
        Path library = Files.createTempFile("books", ".txt");
        String text = new String(Files.readAllBytes(Paths.get("stubs/novelserver/books.txt")), StandardCharsets.UTF_8);
        Files.write(library, (text.trim() + "\nchapter 41000034|0|Dumplings\n"
                + "The new tenant in 7D brought dumplings on a Tuesday.\n").getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = NovelServer.start(18081, library.toString());
        server.state.user("anonymous").bought.add("4100003:41000033");

        presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        String updated = app.getString(R.string.novel_update_catalog);
        for (int i = 0; i < 2000 && !updated.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(updated, ShadowToast.getTextOfLatestToast());
        Files.delete(library);
    }
}
