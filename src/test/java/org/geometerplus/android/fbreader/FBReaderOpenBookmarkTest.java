package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.openBook;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.bookmark.ChapterClickListener;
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
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/** A bookmark opened from the reader's menu hides the menu ("menu_hide") and shows the bookmark's page. */
@RunWith(RobolectricTestRunner.class)
public class FBReaderOpenBookmarkTest {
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
    public void openingABookmarkFromTheMenuHidesItAndShowsTheBookmarksPage() throws Exception {
        ReaderPresenter presenter = openBook();
        waitFor(presenter, 0, "Mara reached the harbour");
        // The first chapter's second page is bookmarked, then the second chapter opens.
        presenter.turnPage(PageCursor.next, PageSource.rightToLeft, presenter.pageTurnAnimator.settings.getSpeed());
        String position = presenter.mTailPageView.QbiIƝQbiI؋Ɲ();
        presenter.addCurrentBookmark();
        presenter.openChapter(1);
        waitFor(presenter, 1, "She climbed the goat path after midnight");

        ReaderMenuController menu = ReaderHelper.getMenuController();
        menu.showMainMenu();
        menu.currentMenu.show();
        idle();
        assertTrue(menu.isCurrentMenuVisible());
        // The bookmark list's row click (BookmarkFragment's listener; newest first, so row 0).
        new ChapterClickListener(null).onItemClick(null, null, 0, 0);
        idle();
        assertFalse(menu.isCurrentMenuVisible());
        assertEquals(0, presenter.mTailPageView.pageState.chapterIndex);
        assertEquals(position, presenter.mTailPageView.QbiIƝQbiI؋Ɲ());
    }
}
