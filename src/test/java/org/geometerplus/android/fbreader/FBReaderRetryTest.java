package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FailedPageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/** With the novel backend down the reader shows its failed page; once it is up, retry shows the chapter. */
@RunWith(RobolectricTestRunner.class)
public class FBReaderRetryTest {
    private NovelServer server;

    @Before
    public void setUp() {
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void retryWithTheBackendBackShowsTheChapter() throws Exception {
        FBReader reader = FBReaderUnknownBookTest.open("4100001", "The Lantern Keeper");
        FailedPageView page = FBReaderUnknownBookTest.waitForFailedPage(reader);
        server = NovelServer.start(18081);
        page.retryButton.performClick();
        waitFor((ReaderPresenter) ReaderHolder.presenter, 0, "Mara reached the harbour");
        idle();
        assertEquals(View.GONE, page.rootLayout.getVisibility());
        assertEquals(View.GONE, page.retryButton.getVisibility());
    }
}
