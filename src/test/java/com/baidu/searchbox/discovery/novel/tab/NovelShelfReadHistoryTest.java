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
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import app.novel.shelf2.ShelfMenuHelper;
import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * A shelf book read into its second chapter and left keeps the chapter reached in its shelf record,
 * which the shelf's cloud sync sends; the shelf's more menu has the read-history entry, which opens
 * the reading history page of the novel pages' host, listing the book at that chapter.
 */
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
    public void theHistoryPageShowsTheChapterABookWasLeftAt() throws Exception {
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

        // The book opens in the reader (as the shelf opens an online book), is read into its
        // second chapter, and the reader is left.
        assertTrue(NovelHijackHandler.openReader(app, "{\"gid\":\"4100001\",\"name\":\"The Lantern Keeper\",\"author\":\"Lin Haoran\"}"));
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        for (int i = 0; i < 1000 && (presenter.mTailPageView.pageState == null || presenter.mTailPageView.pageState.chapterIndex != 1); i++) {
            if (presenter.mTailPageView.pageState != null) {
                presenter.turnPage(PageCursor.next, PageSource.rightToLeft, presenter.pageTurnAnimator.settings.getSpeed());
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, presenter.mTailPageView.pageState.chapterIndex);
        reader.pause().stop().destroy();
        OnlineBookInfo record = null;
        for (int i = 0; i < 500 && (record == null || !"41000012".equals(record.currentCid)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            record = BookDownloadDao.getInstance().listAllBooks().get(0);
        }
        assertEquals("The Tower Without a Door", record.currentChapter);
        assertEquals("41000012", record.currentCid);
        // Back on the shelf, it is pulled to refresh: the shelf syncs with the cloud shelf.
        tab.pullRefreshView.startHeaderRefreshing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 100 && !"The Tower Without a Door".equals(server.state.user("anonymous").shelf.get(4100001L).lastName); i++) {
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
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18081/boxnovel/readhistories?&data={\"fromaction\":\"history_test\"}", url);
        // The page the web view loads (after the shelf's pull to refresh synced it) lists the book at the chapter reached.
        try (InputStream in = new URL(url.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22")).openStream()) {
            String shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(shown, shown.contains("The Lantern Keeper</a> - The Tower Without a Door"));
        }
    }
}
