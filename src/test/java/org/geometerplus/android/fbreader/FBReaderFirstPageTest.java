package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.page.view.PageLine;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;

/**
 * The first page of a book opened on a phone-sized screen is a full page of text, also when the
 * chapter's text is in before the reader's first frame (under Robolectric, which draws no frame by
 * itself, always): once frames are drawn, the page on screen holds the chapter's opening lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FBReaderFirstPageTest {
    private NovelServer server;
    private Path books;

    @Before
    public void startServer() throws Exception {
        books = writeLongBook();
        server = NovelServer.start(18081, books.toString());
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.delete(books);
    }

    @Test
    public void firstPageIsFullPageOfText() throws Exception {
        ReaderPresenter presenter = openLongBook();
        ZLAndroidWidget widget = ReaderHelper.getReaderWidget();
        drawFrames(widget);

        ChapterSlice page = presenter.mTailPageView.pageState;
        assertTrue("lines " + page.lines.size(), page.lines.size() > 10);
        int width = presenter.mTailPageView.getMaxWidth();
        PageLine second = page.lines.get(1);
        assertTrue(second.width + " of " + width, second.width > width * 9 / 10 && second.width <= width);
        assertEquals("Tide Tables", page.lines.get(0).source.getText(page.lines.get(0).range).trim());
        String opening = second.source.getText(second.range);
        assertTrue(opening, opening.startsWith("The tide came in over the mud flats"));
        // The screen was drawn from the page's rendered bitmap.
        assertTrue(widget.pageCache.isPageReady(PageCursor.current));
    }

    /** The stand-in's library and a book (7300001) whose chapters run over several pages. */
    static Path writeLongBook() throws Exception {
        StringBuilder text = new StringBuilder(new String(Files.readAllBytes(Paths.get("stubs/novelserver/books.txt")),
                StandardCharsets.UTF_8).trim()).append("\n\nbook 7300001|The Tide Clock|Wen Lu|Fantasy|A long book.\n");
        String[] titles = {"Tide Tables", "The Clock Room"};
        for (int c = 0; c < titles.length; c++) {
            text.append("chapter 7300001").append(c + 1).append("|0|").append(titles[c]).append('\n');
            for (int p = 0; p < 8; p++) {
                for (int s = 0; s < 40; s++) {
                    text.append(c == 0 ? "The tide came in over the mud flats " : "The clock in the tower struck ")
                            .append(p * 40 + s).append(" times. ");
                }
                text.append('\n');
            }
        }
        Path path = Files.createTempFile("books", ".txt");
        Files.write(path, text.toString().getBytes(StandardCharsets.UTF_8));
        return path;
    }

    /** Opens book 7300001 as the shelf opens it; the presenter once its first chapter's text is in. */
    static ReaderPresenter openLongBook() throws Exception {
        ReaderPresenter presenter = FBReaderTurnPageTest.openBook("7300001", "The Tide Clock", "Wen Lu");
        FBReaderTurnPageTest.waitFor(presenter, 0, "The tide came in");
        return presenter;
    }

    /** Draws frames as the screen does until the page on screen is rendered, then one more. */
    static void drawFrames(ZLAndroidWidget widget) throws Exception {
        Bitmap screen = Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 1500 && !widget.pageCache.isPageReady(PageCursor.current); i++) {
            widget.draw(new Canvas(screen));
            FBReaderTurnPageTest.idle();
        }
        screen = Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(screen));
    }
}
