package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReaderTurnPageTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * The reader menu's listen item on an online book while offline, after a local book was read
 * aloud: the voice player opens with the offline prompt instead of playing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenOfflineTest {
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
    public void listenOfflineAfterALocalBookShowsTheOfflinePrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderListenTest.openTheBook(app);
        // The book read aloud last was a local file; the network is down.
        BookInfo local = new BookInfo();
        local.type = BookInfo.TYPE_LOCAL;
        ReaderManager.getInstance().bookInfo = local;
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SharedPrefsProvider.getPrefs("NOVEL_SP_GLOBAL_TTS").putBoolean("key_last_time_support_global_tts", true);
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        ReaderHelper.getMenuController().mainMenu.findViewWithTag("c9").performClick();
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        // The voice player opens with the offline prompt; the online book does not become the one played.
        assertNotNull(started);
        assertEquals("value_from_tts_float_menu", started.getStringExtra("key_from_page"));
        assertSame(local, ReaderManager.getInstance().bookInfo);
    }
}
