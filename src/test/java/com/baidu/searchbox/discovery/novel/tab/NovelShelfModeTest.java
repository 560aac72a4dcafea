package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;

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

/** The shelf's more menu switches the shelf between list and grid and stores the choice. */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfModeTest {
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
    public void moreMenuSwitchesBetweenListAndGrid() throws Exception {
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=syncshelf", Collections.singletonList(
                new NameValuePair<>("data", "{\"gids\":\"4100002_4100001\"}")));
        HzParameter.setPlatUid("reader-1");
        // The stand-in's welfare info (books.txt shelf_square 1) has the menu offer the switch; the shelf is a list now.

        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "test", NovelHomeActivity.HomeTab.BOOKSHELF);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        NovelBookShelfTab tab = ((BookShelfTabFragment) home.shelfFragment).bookShelfTab;
        for (int i = 0; i < 1000 && (tab.adapter == null || tab.adapter.getItems().size() < 2
                || ShelfManager.getInstance().welfareInfo == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tab.adapter.getItems().size());
        RecyclerView list = NovelBookShelfTab.getShelfRecyclerView(tab);
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The first row is the shelf's header view (the placeholder setItems puts there), then the books.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        assertSame(tab.listContainer, list.getChildAt(0));

        // More menu, second row (after edit): the grid.
        clickMenuRow(tab, 1);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertSame(tab.dataManager.gridAdapter, list.getAdapter());
        // Reloaded, the grid's rows start with the header, which takes the whole row; each book is a cell.
        tab.loadShelfData();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(2, tab.adapter.getItems().size());
        assertEquals(1, SharedPrefsProvider.getSharedPrefs("NOVEL_SP_BOOK_SHELF").getInt("key_book_shelf_mode", 0));

        // The same row now offers the list again.
        clickMenuRow(tab, 1);
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertSame(tab.dataManager.listAdapter, list.getAdapter());
        assertEquals(2, SharedPrefsProvider.getSharedPrefs("NOVEL_SP_BOOK_SHELF").getInt("key_book_shelf_mode", 0));
    }

    private void clickMenuRow(NovelBookShelfTab tab, int row) {
        assertTrue(tab.ivMore.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = ShelfMenuHelper.getInstance(tab.getContext()).popupMenu.container;
        rows.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
