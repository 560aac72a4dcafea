package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookmark.ChapterMenuFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import novelserver.State;

/**
 * A second reader in the same app run: after the first book's reader showed a paid chapter's pay
 * preview and was left (closed), the second book's paid chapter picked in the catalog shows its
 * pay preview, whose buy button pays the chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderSecondReaderPayPreviewTest {
    private NovelServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        ReaderHolder.presenter = null;
        app = RuntimeEnvironment.getApplication();
        NovelSdkInitializer.getInstance().init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSecondBooksPaidChapterShowsItsPayPreviewAndBuys() throws Exception {
        // The first book's paid third chapter, picked in the catalog, shows its pay preview.
        ActivityController<FBReader> first = open("4100002", "Paper Cranes for the Station Master", "The 21:40 Local");
        assertNotNull(pickChapterForPreview(first.get(), 2, R.id.pay_preview_root));
        // The user leaves the first reader (back); it closes.
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        // The second book's paid third chapter ("Oil and Salt", 12 beans) shows its pay preview; buy.
        open("4100001", "The Lantern Keeper", "Mara reached the harbour");
        View buy = pickChapterForPreview(ReaderHelper.getFBReader(), 2, R.id.bt_pay_submit);
        assertNotNull(buy);
        buy.performClick();
        String text = waitFor((ReaderPresenter) ReaderHolder.presenter, 2, "Mara carried the jars up herself");
        assertTrue(text, text.contains("the tide tables"));
        State.User user = server.state.user("anonymous");
        assertTrue(user.bought.contains("4100001:41000013"));
        assertEquals(30 - 12, user.beans);
    }

    /** The novel page's read button opens the book; its reader once the first chapter shows the words. */
    private ActivityController<FBReader> open(String gid, String name, String words) throws Exception {
        NovelHijackHandler.openReader(app, "{\"gid\":\"" + gid + "\",\"name\":\"" + name + "\",\"free\":\"0\"}");
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor((ReaderPresenter) ReaderHolder.presenter, 0, words);
        return reader;
    }

    /** Taps the page's middle, the menu's catalog and the chapter's row; the view id in the reader (null after 20 s). */
    private static View pickChapterForPreview(FBReader reader, int chapter, int id) throws Exception {
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        ReaderMenuController menu = ReaderHelper.getMenuController();
        menu.mainMenu.findViewWithTag("0").performClick();
        idle();
        ListView rows = ChapterMenuFragment.getListView(menu.changeChapterMenu.chapterFragment);
        rows.getAdapter().getView(chapter, null, rows).performClick();
        View view = null;
        for (int i = 0; i < 1000 && view == null; i++) {
            idle();
            view = reader.getWindow().getDecorView().findViewById(id);
        }
        return view;
    }
}
