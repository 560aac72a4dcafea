package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;

/**
 * The voice player's shelf button: the first tap puts the book on the shelf, the next one opens
 * the novel home on the tab its link names and closes the player.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenShelfButtonTest {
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
    public void addThenGoToShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderListenTest.awaitSpoken(ReaderListenTest.startListening(), 1);
        NovelVoicePlayerActivity player = (NovelVoicePlayerActivity) ReaderManager.getInstance().player.getActivity();
        assertEquals("加入书架", player.bookshelfText.getText().toString());

        player.onClick(player.bookshelfButton);
        OnlineBookInfo stored = null;
        for (int i = 0; i < 500 && (stored == null || stored.chapterIndex != 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            stored = BookDownloadDao.getInstance().findById(4100001L);
        }
        // On the shelf (booktype 1); the button now leads there and nothing was opened.
        assertNotNull(stored);
        assertEquals(1, stored.chapterIndex);
        assertEquals("去书架", player.bookshelfText.getText().toString());
        assertFalse(player.isFinishing());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(NovelHomeActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        // A second later (the player drops taps within a second of the last).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(1000);
        player.onClick(player.bookshelfButton);
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1000 + NovelHomeActivity.HomeTab.RECOMMEND.ordinal(), home.getIntExtra("tab", -1));
        assertEquals("global_tts", home.getStringExtra("fromaction"));
        assertTrue(player.isFinishing());
    }
}
