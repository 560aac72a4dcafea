package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/**
 * Reading time short of a reading task's step is kept when the user leaves the reader: the book's
 * read record holds the seconds read. The page view's clock is the test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.sdk.commonsdk.biz.proguard.colorscheme")
public class FBReaderLeaveReadRecordTest {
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
    public void secondsReadBeforeLeavingStayInTheBooksReadRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The novel page's read button opens the book (not on the shelf) in the reader.
        NovelHijackHandler.openReader(app, "{\"gid\":\"4100001\",\"name\":\"The Lantern Keeper\",\"free\":\"0\"}");
        ActivityController<FBReader> controller = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        FBReaderTurnPageTest.waitFor(presenter, 0, "Mara reached the harbour");

        // Two pages read for 25 s each, turned by taps on the page's right part: 50 s, short of
        // the first reading task (5 minutes).
        View page = ReaderHelper.getReaderWidget();
        for (int turn = 0; turn < 2; turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
            FBReaderTurnPageTest.tap(page, page.getWidth() * 9 / 10, page.getHeight() / 2);
        }
        for (int i = 0; i < 1000 && ReadFlowManager.getInstance().pendingReadTime < 50; i++) {
            FBReaderTurnPageTest.idle();
        }

        // The user leaves the reader (back; the screen goes out of sight).
        controller.get().onBackPressed();
        controller.pause().stop();
        OnlineBookInfo record = null;
        for (int i = 0; i < 1000 && (record == null || record.subtitle == null || record.subtitle.isEmpty()); i++) {
            FBReaderTurnPageTest.idle();
            record = BookDownloadDao.getInstance().findById(4100001L);
        }
        assertNotNull(record);
        assertEquals(50, new JSONArray(record.subtitle).getJSONObject(0).getLong("new_duration"));
    }
}
