package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.banner.CountDownManager;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.AdBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;

/**
 * The reader's bottom banner: opening a book hands the host the book, whose banner countdown
 * loads a banner from the novel backend stand-in and loads the next when it runs out; a banner
 * loaded while a page with text is on screen shows at the bottom of the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderBottomBannerTest {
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
    public void theBannerCountdownShowsTheBackendBannerAtTheBottom() throws Exception {
        ReaderPresenter presenter = FBReaderTurnPageTest.openBook();
        FBReaderTurnPageTest.waitFor(presenter, 0, "Mara reached the harbour");
        // The screen draws its first page.
        ZLAndroidWidget widget = FBReader.getWidget(ReaderHelper.getFBReader());
        Canvas screen = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 1500 && !widget.pageCache.isPageReady(PageCursor.current); i++) {
            widget.draw(screen);
            FBReaderTurnPageTest.idle();
        }
        // The countdown the open started runs out (the banner's 30 seconds) and loads the next.
        RelativeLayout bottom = ReaderHelper.getFBReader().getBottomBannerLayer();
        for (int i = 0; i < 40 && bottom.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            FBReaderTurnPageTest.idle();
        }
        assertEquals(1, bottom.getChildCount());
        AdBannerView banner = (AdBannerView) bottom.getChildAt(0);
        // The backend's house banner (books.txt: its banner ad), shown at the bottom of the page.
        assertEquals("http://127.0.0.1:18081/ad/banner-lantern.png", banner.imageUrl);
        assertTrue(banner.isShown());
        assertEquals(bottom.getHeight(), banner.getBottom());
        assertTrue(banner.getHeight() < bottom.getHeight() / 2);
        // The next countdown runs for the seconds the ad names.
        long left = CountDownManager.getInstance().leftTime.get();
        assertTrue("no banner countdown: " + left, left > 0 && left <= 30);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theBannerImageIsFiftyDpTallOnADenseScreen() {
        AdBannerView banner = new AdBannerView(false, "http://127.0.0.1:18081/ad/banner-lantern.png", null);
        // 50 dp at density 3.
        assertEquals(150, banner.adImageView.getLayoutParams().height);
    }
}
