package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.PageTurnAnimation;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;

/**
 * Auto scroll from the settings menu's auto-flip item moves through the book: the page widget
 * draws each frame through the auto-scroll animation, and once the next page fills the screen the
 * reader is on the next page. Robolectric runs no draw passes, so the test draws the frames the
 * screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderAutoScrollTest {
    private NovelServer server;
    private Path books;

    @Before
    public void startServer() throws Exception {
        // A book whose chapters run over several pages at the screen's size.
        books = FBReaderFirstPageTest.writeLongBook();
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
    public void autoScrollMovesToTheNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject param = new JSONObject();
        param.put("gid", "7300001");
        param.put("name", "The Tide Clock");
        param.put("author", "Wen Lu");
        param.put("free", "0");
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        Intent started = shadowOf(app).getNextStartedActivity();
        FBReader reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        ZLAndroidWidget widget = FBReader.getWidget(reader);
        Canvas screen = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        FBReaderTurnPageTest.waitFor(presenter, 0, "The tide came in");
        // The first page shows, with the page after it drawn.
        for (int i = 0; i < 1500 && !(widget.pageCache.isPageReady(PageCursor.current)
                && widget.pageCache.isPageReady(PageCursor.next)); i++) {
            frame(widget, screen);
        }
        ChapterSlice first = presenter.mTailPageView.pageState;
        assertNotNull(first);
        assertTrue(widget.pageCache.isPageReady(PageCursor.next));

        // Main menu, its settings item (3), then the settings panel's auto scroll button.
        ReaderMenuController menu = ReaderHelper.getMenuController();
        menu.showMainMenu();
        menu.currentMenu.show();
        menu.mainMenu.performItemClick(3);
        idle();
        menu.settingMenu.findViewById(R.id.auto_scroll_btn_bg).performClick();
        for (int i = 0; i < 1000 && !AutoScrollHelper.scrolling; i++) {
            idle();
        }
        assertTrue(AutoScrollHelper.scrolling);

        for (int i = 0; i < 2000 && presenter.mTailPageView.pageState == first && AutoScrollHelper.scrolling; i++) {
            frame(widget, screen);
        }
        ChapterSlice now = presenter.mTailPageView.pageState;
        assertNotSame(first, now);
        assertEquals(first.chapterIndex, now.chapterIndex);
        // The page the reader moved to starts where the first one ended.
        assertEquals(first.item.endCursor.toString(), now.item.startCursor.toString());
        // The scroll goes on over the new page: the page after it was drawn ahead.
        for (int i = 0; i < 10; i++) {
            frame(widget, screen);
        }
        assertTrue(AutoScrollHelper.scrolling);
        assertTrue(PageTurnAnimation.sScrollOffset > 0);
    }

    /** One screen frame: the widget draws, then the main looper runs what was posted. */
    private static void frame(ZLAndroidWidget widget, Canvas screen) throws InterruptedException {
        widget.draw(screen);
        idle();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
