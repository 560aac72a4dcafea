package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu2.SpeedMenuManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;

/** The voice player's speed bar while a chapter is read aloud: the speed it is released at is stored. */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenSpeedBarTest {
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
    public void speedReleasedOnTheBarIsStoredWhenTheSpeakerHasTheSameValue() throws Exception {
        TextToSpeech tts = ReaderListenTest.startListening();
        ReaderListenTest.awaitSpoken(tts, 2);
        NovelVoicePlayerActivity player = (NovelVoicePlayerActivity) ReaderManager.getInstance().player.getActivity();
        player.onClick(player.speedLayout);
        idle();
        ViewGroup menu = (ViewGroup) SpeedMenuManager.getInstance().getSpeedMenuView().getTag();
        ViewGroup container = (ViewGroup) menu.findViewWithTag("ll_speed_container");
        StickyProgressBar bar = (StickyProgressBar) container.getChildAt(container.getChildCount() - 2);
        // The speaker setting holds 7, the value the "1.5x" step stores; the bar is released there.
        VoiceSettings.putConfigString("speaker", "7");
        bar.touchListener.onTouchUp(4, 4);

        assertEquals(7, VoiceSettings.getSpeed());
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
