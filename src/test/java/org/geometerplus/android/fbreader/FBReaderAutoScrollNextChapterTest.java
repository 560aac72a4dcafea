package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.page.view.PageLine;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;

/**
 * Auto scroll started on the first chapter goes on into the next chapter: its pages scroll by,
 * none blank, and the next chapter's first page scrolls in with its text. The test draws the
 * frames the screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderAutoScrollNextChapterTest {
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
    public void autoScrollGoesOnIntoTheNextChapter() throws Exception {
        ReaderPresenter presenter = FBReaderTurnPageTest.openBook();
        FBReaderTurnPageTest.waitFor(presenter, 0, "Mara reached the harbour");
        ZLAndroidWidget widget = FBReader.getWidget(ReaderHelper.getFBReader());
        Canvas screen = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        // The first chapter's first page shows, with the page after it drawn.
        for (int i = 0; i < 1500 && !(widget.pageCache.isPageReady(PageCursor.current)
                && widget.pageCache.isPageReady(PageCursor.next)); i++) {
            frame(widget, screen);
        }

        // Main menu, its settings item (3), then the settings menu's auto-flip item (14).
        ReaderMenuController menu = ReaderHelper.getMenuController();
        menu.showMainMenu();
        menu.currentMenu.show();
        menu.mainMenu.performItemClick(3);
        idle();
        menu.settingMenu.performItemClick(14);
        for (int i = 0; i < 1000 && !AutoScrollHelper.scrolling; i++) {
            idle();
        }
        assertTrue(AutoScrollHelper.scrolling);
        for (int i = 0; i < 5000 && presenter.mTailPageView.pageState.chapterIndex == 0 && AutoScrollHelper.scrolling; i++) {
            // Each page the scroll turns onto holds text: none blank past the chapter's end.
            assertFalse(presenter.mTailPageView.pageState.lines.isEmpty());
            frame(widget, screen);
        }
        // The scroll went on from the chapter's last page to the next chapter's first page and its text.
        assertEquals(1, presenter.mTailPageView.pageState.chapterIndex);
        assertEquals("0:0:0", presenter.mTailPageView.getPagePosition());
        StringBuilder shown = new StringBuilder();
        for (PageLine line : presenter.mTailPageView.pageState.lines) {
            shown.append(line.source.getText(line.range)).append('\n');
        }
        assertTrue(shown.toString(), shown.toString().contains("She climbed"));
        assertTrue(AutoScrollHelper.scrolling);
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
