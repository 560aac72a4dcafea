package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.openBook;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookmark.ChapterMenuFragment;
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

/** In the reader, a chapter picked in the menu's catalog opens; the chapters load from the novel backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FBReaderChapterMenuTest {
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
    public void aChapterPickedInTheCatalogMenuOpens() throws Exception {
        ReaderPresenter presenter = openBook();
        waitFor(presenter, 0, "Mara reached the harbour");
        ReaderMenuController menu = ReaderHelper.getMenuController();
        assertNotNull(menu);
        // A tap in the page's middle brings the reader's main menu up; its catalog item (code 0) is tapped.
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        assertTrue(menu.mainMenu.isShowing());
        menu.mainMenu.findViewWithTag("0").performClick();
        idle();
        assertTrue(menu.changeChapterMenu.isShowing());
        ListView rows = ChapterMenuFragment.getListView(menu.changeChapterMenu.chapterFragment);
        assertEquals(4, rows.getAdapter().getCount());
        rows.getAdapter().getView(1, null, rows).performClick();
        String text = waitFor(presenter, 1, "She climbed the goat path after midnight");
        assertEquals(1, presenter.getCurrentChapterIndex());
        assertTrue(text, text.contains("He showed her the door"));
    }
}
