package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novelserver.NovelServer;

/** A new install's empty shelf gets the preset books the novel backend offers for it, once. */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfPresetBooksTest {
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
    public void emptyShelfOfANewInstallGetsThePresetBooks() throws Exception {
        // A new user: nothing on the cloud shelf, nothing local, no preset taken yet.
        HzParameter.setPlatUid("new-reader");
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "test", NovelHomeActivity.HomeTab.BOOKSHELF);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(NovelHomeActivity.class, intent).setup();

        List<Long> expected = new ArrayList<>(server.lib.books.keySet());
        Collections.sort(expected);
        List<Long> gids = new ArrayList<>();
        for (int i = 0; i < 1000 && gids.size() < expected.size(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            gids.clear();
            for (OnlineBookInfo book : BookDownloadDao.getInstance().listAllBooks()) {
                gids.add(book.gid);
            }
            Collections.sort(gids);
        }
        assertEquals(expected, gids);
        assertTrue(AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0)
                .getBoolean("has_preset_novel", false));
    }
}
