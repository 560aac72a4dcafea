package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/** The reader menu's novel-home item opens the novel home on its recommend tab and leaves the reader. */
@RunWith(RobolectricTestRunner.class)
public class FBReaderMenuNovelHomeTest {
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
    public void theMenusNovelHomeItemOpensTheHomeAndLeavesTheReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderPresenter presenter = FBReaderTurnPageTest.openBook();
        FBReaderTurnPageTest.waitFor(presenter, 0, "Mara reached the harbour");
        FBReader reader = ReaderHelper.getFBReader();
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        ArrayList<View> items = new ArrayList<>();
        ReaderHelper.getMenuController().mainMenu.findViewsWithText(items, app.getString(R.string.bdreader_menu_novel_home),
                View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();

        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1000 + NovelHomeActivity.HomeTab.RECOMMEND.ordinal(), home.getIntExtra("tab", -1));
        assertTrue(reader.isFinishing());
    }
}
