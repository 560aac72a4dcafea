package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterSourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ExpiringEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.TaskBase;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.TimeWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import novel.base.lib.feed.ad.item.model.AdItem;
import novelserver.Books;
import novelserver.NovelServer;

/**
 * The novel requests in the build against the novel backend stand-in, reached through the novel
 * settings (assets/novel_config.json -> ConfigStore -> NovelHostConfig) as the app reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelRequestsTest {
    private static final long BOOK = 4100001L;
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        // The app's NovelSdkInitializer.readSettings (not in the build yet) loads the same asset this way.
        HashMap<String, String> values = new HashMap<>();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("novel_config.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
        }
        ConfigStore.values = values;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T> T run(BaseRequest<?> request) throws Exception {
        return run(request, false);
    }

    /** Runs the request as its callers do (callback or listener set, execute()) and returns what its parser gave. */
    @SuppressWarnings("unchecked")
    private static <T> T run(BaseRequest<?> request, boolean asListener) throws Exception {
        final Object[] result = new Object[1];
        final boolean[] done = new boolean[1];
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onResult(Object r) {
                result[0] = r;
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }
        };
        if (asListener) {
            request.listener = callback;
        } else {
            request.callback = callback;
        }
        request.execute();
        for (int i = 0; i < 1000 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (T) result[0];
    }

    private int beans() {
        return server.state.user("anonymous").beans;
    }

    @Test
    public void beanProductsCoverTheShortfall() throws Exception {
        BeanProductInfo info = run(new BeanProductRequest(50));
        assertEquals(String.valueOf(beans()), info.rechargeBeans);
        assertEquals(String.valueOf(50 - beans()), info.shortBeans);
        assertEquals(4, info.products.size());
        assertEquals("1", info.products.get(0).isInitDefault);
        assertEquals("0", info.products.get(1).isInitDefault);
    }

    @Test
    public void buyingChaptersSpendsBeansAndRefusesRebuyAndShortfall() throws Exception {
        int start = beans();
        NovelBuyInfo first = run(new BuyNovelTask(BOOK, "41000013", "buy", "chapter", 1, 0));
        assertEquals("1", first.status);
        assertEquals(String.valueOf(BOOK), first.gid);
        assertEquals(start - 12, beans());
        NovelBuyInfo again = run(new BuyNovelTask(BOOK, "41000013", "buy", "chapter", 1, 0));
        assertEquals("0", again.status);
        assertEquals(start - 12, beans());
        NovelBuyInfo next = run(new BuyNovelTask(BOOK, "41000014", "buy", "chapter", 1, 0));
        assertEquals("1", next.status);
        assertEquals(start - 27, beans());
        NovelBuyInfo tooDear = run(new BuyNovelTask(4100002L, "41000023", "buy", "chapter", 1, 0));
        assertEquals("0", tooDear.status);
        assertEquals(start - 27, beans());
    }

    @Test
    public void buyResultReportsTheOrderStatus() throws Exception {
        NovelBuyInfo bought = run(new BuyNovelTask(BOOK, "41000013", "buy", "chapter", 1, 0));
        TaskBase result = run(new BuyResultRequest(bought.orderId, bought.source));
        assertEquals("1", result.taskId);
    }

    @Test
    public void redirectPointsAtTheBookDetail() throws Exception {
        ExpiringEntry entry = run(new NovelRedirectRequest(BOOK));
        assertEquals("detail", entry.value);
        assertEquals(BOOK, entry.expireAt);
        assertEquals("http://127.0.0.1:18081/detail?gid=" + BOOK, entry.key);
    }

    @Test
    public void offlineSizeOfAPartlyPaidBook() throws Exception {
        OfflineSizeTask task = new OfflineSizeTask(BOOK);
        task.chapterId = "41000013";
        TimeWindow size = run(task, true);
        long total = 0;
        for (Books.Chapter c : server.lib.book(BOOK).chapters) {
            total += c.text().getBytes(StandardCharsets.UTF_8).length;
        }
        assertNotNull(size);
        assertEquals(total, size.expireTime);
        assertEquals(102, size.ticker.value);
        assertFalse(size.enabled);
    }

    @Test
    public void changeSourceKeepsSourceAndTitleApart() throws Exception {
        String title = server.lib.book(BOOK).chapters.get(0).title;
        List<ChapterSourceInfo> sources = run(new ChangeSourceTask(BOOK, title, "novelserver"));
        assertEquals("novelserver", sources.get(0).getSource());
        assertEquals(title, sources.get(0).getTitle());
    }

    @Test
    public void voicePlayerRecommendsTheOtherBooks() throws Exception {
        List<AdItem> items = run(new com.bytedance.sdk.commonsdk.biz.proguard.novel3.RecommendRequest(String.valueOf(BOOK), 1), true);
        assertEquals(2, items.size());
        Books.Book second = server.lib.book(4100002L);
        assertEquals(String.valueOf(second.gid), items.get(0).gid);
        assertEquals(second.title, items.get(0).title);
        assertEquals(Collections.singletonList(second.category), items.get(0).categories);
        assertEquals(3, items.get(1).frequencyChapter);
    }
}
