package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu2.SpeedMenuManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import novelserver.NovelServer;

/**
 * The voice player's speed menu while a chapter is read aloud: a faster speed is stored and the
 * engine reads on from the current block at its rate.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenSpeedTest {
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
    public void fasterSpeedIsStoredAndSpoken() throws Exception {
        TextToSpeech tts = ReaderListenTest.startListening();
        ReaderListenTest.awaitSpoken(tts, 2);
        NovelVoicePlayerActivity player = (NovelVoicePlayerActivity) ReaderManager.getInstance().player.getActivity();

        player.onClick(player.speedLayout);
        idle();
        ViewGroup menu = (ViewGroup) SpeedMenuManager.getInstance().getSpeedMenuView().getTag();
        ViewGroup container = (ViewGroup) menu.findViewWithTag("ll_speed_container");
        ViewGroup labels = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        int spoken = shadowOf(tts).getSpokenTextList().size();
        // The "1.5x" label.
        labels.getChildAt(4).performClick();

        assertEquals(7, VoiceSettings.getSpeed());
        // The block being read is read again, at the new rate.
        List<String> after = ReaderListenTest.awaitSpoken(tts, spoken + 1);
        assertEquals(after.get(spoken - 1), after.get(spoken));
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
