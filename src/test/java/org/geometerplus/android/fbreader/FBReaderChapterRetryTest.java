package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.openBook;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FailedPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/** A chapter that fails to load while the novel backend is down shows the failed page; retry with it back shows that chapter. */
@RunWith(RobolectricTestRunner.class)
public class FBReaderChapterRetryTest {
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
    public void retryLoadsTheChapterThatFailed() throws Exception {
        ReaderPresenter presenter = openBook();
        waitFor(presenter, 0, "Mara reached the harbour");
        server.stop();
        presenter.openChapter(1);
        FailedPageView page = FBReaderUnknownBookTest.waitForFailedPage((FBReader) ReaderHelper.getFBReader());
        server = NovelServer.start(18081);
        page.retryButton.performClick();
        waitFor(presenter, 1, "She climbed the goat path after midnight");
        idle();
        assertEquals(View.GONE, page.rootLayout.getVisibility());
    }
}
