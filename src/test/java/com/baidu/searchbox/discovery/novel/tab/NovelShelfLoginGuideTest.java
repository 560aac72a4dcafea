package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import novelserver.NovelServer;

/** A shelf with books shows the cloud-sync login guide; its login opens the sign-in, its close hides it for good. */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfLoginGuideTest {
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
    public void shelfWithBooksShowsTheLoginGuide() throws Exception {
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=syncshelf", Collections.singletonList(
                new NameValuePair<>("data", "{\"gids\":\"4100001\"}")));
        HzParameter.setPlatUid("reader-1");
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "test", NovelHomeActivity.HomeTab.BOOKSHELF);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        NovelBookShelfTab tab = ((BookShelfTabFragment) home.shelfFragment).bookShelfTab;
        for (int i = 0; i < 1000 && (tab.cloudSyncGuideView == null || tab.cloudSyncGuideView.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, tab.cloudSyncGuideView.getVisibility());
        assertSame(tab.footerLayout, tab.cloudSyncGuideView.getParent());

        tab.cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_login).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("novel_yuntongbu", login.getStringExtra("LOGIN_SOURCE"));

        tab.cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_close).performClick();
        assertNull(tab.cloudSyncGuideView.getParent());
        // Closed stays closed when the shelf is read again.
        tab.refreshGuideState();
        assertNull(tab.cloudSyncGuideView.getParent());
    }
}
