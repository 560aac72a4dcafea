package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.openBook;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * In the reader, the more menu's bookmark button bookmarks the page, and the bookmark opens from
 * the catalog menu's bookmarks tab, which closes the menu.
 */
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
    public void theMenusBookmarkActionAddsABookmarkThatOpensFromTheBookmarksTab() throws Exception {
        ReaderPresenter presenter = openBook();
        waitFor(presenter, 0, "Mara reached the harbour");
        ReaderMenuController menu = ReaderHelper.getMenuController();
        menu.showMainMenu();
        menu.currentMenu.show();
        // The main menu's "more" panel (9) and its bookmark button, on the first chapter's first page.
        menu.showMenu(9);
        idle();
        menu.markMoreView.bookmarkView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reader.core.book.model.BookmarkList marks = presenter.mBookmarkStore.getBookmarks();
        assertEquals(1, marks.bookmarks.size());
        assertEquals(0, marks.bookmarks.get(0).paragraphIndex);
        assertEquals("The Harbour at Dusk", marks.bookmarks.get(0).note);
        // The toast tells of a bookmark added (the more menu's flag "0"), not removed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("已成功添加书签"));

        // Read on into the second chapter.
        int speed = presenter.pageTurnAnimator.settings.getSpeed();
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        }
        presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        waitFor(presenter, 1, "She climbed the goat path after midnight");

        // The main menu's catalog item (0), its bookmarks tab, and the bookmark's row.
        menu.showMainMenu();
        menu.currentMenu.show();
        menu.mainMenu.performItemClick(0);
        idle();
        ChangeChapterMenuView catalog = menu.changeChapterMenu;
        assertTrue(catalog.tabs[1].titleView.performClick());
        assertEquals(View.GONE, catalog.pages[0].getVisibility());
        ListView rows = catalog.bookmarkFragment.listView;
        assertEquals(View.VISIBLE, catalog.pages[1].getVisibility());
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("The Harbour at Dusk", ((TextView) ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(0)).getText().toString());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        waitFor(presenter, 0, "Mara reached the harbour");
        // the row's "menu_hide" action closes the menu over the bookmark's page
        assertFalse(menu.isCurrentMenuVisible());
        assertEquals(marks.bookmarks.get(0).getPosition(), presenter.mTailPageView.getPagePosition());
    }
}
