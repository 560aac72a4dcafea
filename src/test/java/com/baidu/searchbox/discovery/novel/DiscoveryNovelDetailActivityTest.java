package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailBtn3View;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelJsBridge2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import novel.base.lib.feed.ad.item.model.AdItem;
import novelserver.NovelServer;

/** The book detail's bottom bar puts the book on the shelf and then offers to go to the shelf. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelDetailActivityTest {
    private static final long BOOK = 4100003L;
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
    public void addToShelfPutsTheBookOnTheShelf() throws Exception {
        HzParameter.setPlatUid("reader-1");
        Application app = RuntimeEnvironment.getApplication();
        AdItem item = new AdItem();
        item.gid = String.valueOf(BOOK);
        item.title = server.lib.books.get(BOOK).title;
        NovelDetailLauncher.getInstance().startDetailActivity(item);
        DiscoveryNovelDetailActivity detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The page's own script asks for the bar (showBottomButton) through the bridge the app gave
        // its web view.
        PageScript.load(detail.webView, detail.startUrl, detail.getIntent().getStringExtra("key_request_postdata"));
        shadowOf(Looper.getMainLooper()).idle();
        NovelBookDetailBtn3View bar = (NovelBookDetailBtn3View) detail.bottomBar;
        assertEquals("加入书架", bar.addToShelfView.textView.getText().toString());
        bar.addToShelfView.performClick();
        List<Long> shelf = new ArrayList<>();
        for (int i = 0; i < 1000 && !shelf.contains(BOOK); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shelf.clear();
            for (OnlineBookInfo book : BookDownloadDao.getInstance().getAllRecords()) {
                shelf.add(book.gid);
            }
        }
        assertTrue(shelf.contains(BOOK));
        assertTrue(detail.bookAdded);
        assertEquals("去书架", bar.addToShelfView.textView.getText().toString());

        // The page reads the book's state back through the bridge: now on the shelf.
        NovelJsBridge2 bridge = (NovelJsBridge2) shadowOf(detail.webView).getJavascriptInterface("Bdbox_android_novel");
        JSONObject info = new JSONObject(bridge.readInfo("{\"gid\":\"" + BOOK + "\"}"));
        assertEquals(1, info.getInt("isInShelf"));
    }
}
