package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailBtn3View;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.base.lib.feed.ad.item.model.AdItem;
import novelserver.NovelServer;

/** The book detail's bottom bar: "remove ads" opens the ad-free purchase offer. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelDetailRemoveAdTest {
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

    /** Opens the detail page on the book and shows the three-button bar (with remove ads). */
    private NovelBookDetailBtn3View showBar(Application app) throws Exception {
        HzParameter.setPlatUid("reader-1");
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
        return (NovelBookDetailBtn3View) detail.bottomBar;
    }

    /** Waits (up to 20 s) for the next started activity. */
    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 1000 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        return started;
    }

    @Test
    public void removeAdsOpensTheAdFreeOffer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NovelBookDetailBtn3View bar = showBar(app);
        bar.removeAdView.performClick();

        Intent started = nextStarted(app);
        assertNotNull(started);
        assertEquals(NovelFloatGuideActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("buy_free_ad_auth_dlg", started.getStringExtra("guide_type"));
        assertTrue(started.getBooleanExtra("is_fullscreen", false));
    }
}
