package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import novelserver.NovelServer;

/**
 * A tone chosen in the voice player's tone menu is stored and read with: the engine takes the
 * voice of the tone's model and reads on from the block being read.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenToneTest {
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
    public void chosenToneIsSpoken() throws Exception {
        // The engine offers the voices of the first two tones' models (yyjw, gezi).
        for (String model : new String[] {"yyjw", "gezi"}) {
            ShadowTextToSpeech.addVoice(new Voice(model, Locale.CHINA, Voice.QUALITY_HIGH,
                    Voice.LATENCY_NORMAL, false, Collections.emptySet()));
        }
        TextToSpeech tts = ReaderListenTest.startListening();
        // Both free chapters are read (the third is paid): no chapter load is under way.
        ReaderListenTest.awaitSpoken(tts, 8);
        assertEquals("yyjw", shadowOf(tts).getCurrentVoice().getName());
        NovelVoicePlayerActivity player = (NovelVoicePlayerActivity) ReaderManager.getInstance().player.getActivity();

        player.onClick(player.timbreButton);
        shadowOf(Looper.getMainLooper()).idle();
        // The second tone of the first row, "甜美女声".
        ToneSelectMenu.getInstance().toneViews[1].performClick();
        List<String> spoken = ReaderListenTest.awaitSpoken(tts, 9);

        assertEquals(1, VoiceSettings.getSpeaker());
        assertEquals("gezi", shadowOf(tts).getCurrentVoice().getName());
        assertTrue(spoken.get(8), spoken.get(8).startsWith("He showed her the door"));
        assertEquals("甜美女声", player.timbreText.getText().toString());
    }
}
