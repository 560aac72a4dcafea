package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.novel.shelf2.ShelfMenuHelper;
import novelserver.NovelServer;

/** The shelf's more menu has the read-history entry: it opens the reading history page of the novel pages' host. */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfReadHistoryTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void readHistoryEntryOpensTheHistoryPage() throws Exception {
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=syncshelf", Collections.singletonList(
                new NameValuePair<>("data", "{\"gids\":\"4100001\"}")));
        HzParameter.setPlatUid("reader-1");
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "history_test", NovelHomeActivity.HomeTab.BOOKSHELF);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        NovelBookShelfTab tab = ((BookShelfTabFragment) home.shelfFragment).bookShelfTab;
        for (int i = 0; i < 1000 && (tab.adapter == null || tab.adapter.getItems().isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(tab.ivMore.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = ShelfMenuHelper.getInstance(home).popupMenu.container;
        View historyRow = null;
        String title = home.getString(R.string.novel_shelf_pop_menu_read_history);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View text = ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            if (title.equals(((TextView) text).getText().toString())) {
                historyRow = rows.getChildAt(i);
            }
        }
        assertNotNull(historyRow);
        historyRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoveryNovelSecondActivity.class.getName(), history.getComponent().getClassName());
        DiscoveryNovelSecondActivity page = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class, history).setup().get();
        assertEquals("http://127.0.0.1:18081/boxnovel/readhistories?&data={\"fromaction\":\"history_test\"}",
                shadowOf(page.webView).getLastLoadedUrl());
    }
}
