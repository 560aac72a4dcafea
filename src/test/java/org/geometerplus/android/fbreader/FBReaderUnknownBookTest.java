package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FailedPageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;

/** A book the novel backend doesn't hold (it answers errno 2) opens the reader on its failed page with retry. */
@RunWith(RobolectricTestRunner.class)
public class FBReaderUnknownBookTest {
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
    public void anUnknownBookShowsTheFailedPageWithRetry() throws Exception {
        FBReader reader = open("4199999", "No Such Book");
        FailedPageView page = waitForFailedPage(reader);
        assertEquals(View.VISIBLE, page.retryButton.getVisibility());
        assertTrue(page.retryButton.hasOnClickListeners());
        assertEquals(reader.getString(com.example.novelaarmerge.R.string.bdreader_emptyview_reload), page.retryButton.getText().toString());
    }

    /** Opens the book gid in the reader as the novel scheme's openReader does; the reader screen. */
    static FBReader open(String gid, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject param = new JSONObject();
        param.put("gid", gid);
        param.put("name", name);
        param.put("free", "0");
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        return Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Waits until the reader's failed page shows; the failed page. */
    static FailedPageView waitForFailedPage(FBReader reader) throws Exception {
        FailedPageView page = FBReader.getWidget(reader).failedPageView;
        assertNotNull(page);
        for (int i = 0; i < 1000 && page.rootLayout.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, page.rootLayout.getVisibility());
        return page;
    }
}
