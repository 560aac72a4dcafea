package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.openBook;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/** In the reader, the more menu's bookmark button bookmarks the page. */
@RunWith(RobolectricTestRunner.class)
public class FBReaderBookmarkTest {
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
    public void theMenusBookmarkActionAddsABookmark() throws Exception {
        ReaderPresenter presenter = openBook();
        waitFor(presenter, 0, "Mara reached the harbour");
        ReaderMenuController menu = ReaderHelper.getMenuController();
        menu.showMainMenu();
        menu.currentMenu.show();
        // The main menu's "more" panel (9) and its bookmark button, on the first chapter's first page.
        menu.showMenu(9);
        idle();
        menu.markMoreView.bookmarkView.performClick();
        idle();
        reader.core.book.model.BookmarkList marks = presenter.mBookmarkStore.getBookmarks();
        assertEquals(1, marks.bookmarks.size());
        assertEquals(0, marks.bookmarks.get(0).paragraphIndex);
        assertEquals("The Harbour at Dusk", marks.bookmarks.get(0).note);
    }
}
