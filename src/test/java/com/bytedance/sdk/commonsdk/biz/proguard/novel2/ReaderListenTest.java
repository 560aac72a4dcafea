package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.LoaderTask;

import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReaderTurnPageTest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/**
 * The reader menu's listen item opens the voice player on the open book, and the speech engine
 * reads the first chapter aloud: its title, then its paragraphs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenTest {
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
    public void listenSpeaksTheFirstChapter() throws Exception {
        TextToSpeech tts = startListening();
        List<String> spoken = awaitSpoken(tts, 2);
        assertEquals("The Harbour at Dusk", spoken.get(0));
        assertTrue(spoken.get(1), spoken.get(1).startsWith("Mara reached the harbour as the last fishing boats came in"));
    }

    /** Opens the book in the reader, taps the reader menu's listen item and opens the voice player; the speech engine it made. */
    static TextToSpeech startListening() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openTheBook(app);

        // On Wi-Fi (no mobile-data reminder); listening was offered before: the global-listening guide does not show again.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SharedPrefsProvider.getPrefs("NOVEL_SP_GLOBAL_TTS").putBoolean("key_last_time_support_global_tts", true);
        // A tap in the page's middle opens the reader's menu; its listen item is tapped.
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        ReaderHelper.getMenuController().mainMenu.findViewWithTag("c9").performClick();
        Intent started = null;
        for (int i = 0; i < 1500 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(NovelVoicePlayerActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(NovelVoicePlayerActivity.class, started).setup();

        TextToSpeech tts = null;
        for (int i = 0; i < 1500 && tts == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        }
        assertNotNull(tts);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /** Opens the book in the reader and waits until it has finished loading. */
    static void openTheBook(Application app) throws Exception {
        JSONObject param = new JSONObject();
        param.put("gid", "4100001");
        param.put("name", "The Lantern Keeper");
        param.put("author", "Lin Haoran");
        param.put("free", "0");
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        // The reader finishes opening the book first: its loads and the voice book's share one data task.
        for (int i = 0; i < 1500 && (i < 50 || presenter.mTailPageView.pageModelCache.getModel(0, 1) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // ...and the data task is idle for half a second (it serves one load at a time).
        LoaderTask task = ReaderSession.getInstance(app).chapterInfoSource;
        for (int i = 0, idleRounds = 0; i < 1500 && idleRounds < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            idleRounds = task == null || !task.pending ? idleRounds + 1 : 0;
        }
    }

    /** The texts the engine was given, once there are at least count of them. */
    static List<String> awaitSpoken(TextToSpeech tts, int count) throws Exception {
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        for (int i = 0; i < 1500 && spoken.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            spoken = shadowOf(tts).getSpokenTextList();
        }
        assertTrue(String.valueOf(spoken), spoken.size() >= count);
        return spoken;
    }
}
