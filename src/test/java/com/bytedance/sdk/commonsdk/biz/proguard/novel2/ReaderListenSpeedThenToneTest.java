package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.popup2.BaseMenuPopupWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu2.SpeedMenuManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tone.ToneMenuManager;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import novelserver.NovelServer;

/**
 * The voice player's speed and tone menus open one after the other, each time its button is
 * tapped: speed, then tone, then speed again, each choice applied.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenSpeedThenToneTest {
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
    public void speedThenToneThenSpeedEachOpen() throws Exception {
        for (String model : new String[] {"yyjw", "gezi"}) {
            ShadowTextToSpeech.addVoice(new Voice(model, Locale.CHINA, Voice.QUALITY_HIGH,
                    Voice.LATENCY_NORMAL, false, Collections.emptySet()));
        }
        TextToSpeech tts = ReaderListenTest.startListening();
        ReaderListenTest.awaitSpoken(tts, 8);
        NovelVoicePlayerActivity player = (NovelVoicePlayerActivity) ReaderManager.getInstance().player.getActivity();

        // "1.5x" in the speed menu.
        tapSpeed(player, 4);
        assertEquals(7, VoiceSettings.getSpeed());
        close(SpeedMenuManager.getInstance().getSpeedMenuView().popup);

        // The tone menu opens after it: "甜美女声" (slot 1).
        player.onClick(player.timbreButton);
        idle();
        assertNotNull(ToneSelectMenu.getInstance().toneViews);
        ToneSelectMenu.getInstance().toneViews[1].performClick();
        assertEquals(1, VoiceSettings.getSpeaker());
        await(() -> "gezi".equals(shadowOf(tts).getCurrentVoice().getName()));
        close(ToneMenuManager.getInstance().getToneMenuView().popup);

        // And the speed menu opens again: "0.75x".
        tapSpeed(player, 1);
        assertEquals(4, VoiceSettings.getSpeed());
        await(() -> ReflectionHelpers.<Bundle>getField(tts, "mParams").getInt(TextToSpeech.Engine.KEY_PARAM_RATE) == 75);
    }

    private static void tapSpeed(NovelVoicePlayerActivity player, int label) throws Exception {
        player.onClick(player.speedLayout);
        idle();
        ViewGroup menu = (ViewGroup) SpeedMenuManager.getInstance().getSpeedMenuView().getTag();
        assertNotNull(menu);
        ViewGroup container = (ViewGroup) menu.findViewWithTag("ll_speed_container");
        ViewGroup labels = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        labels.getChildAt(label).performClick();
    }

    /** Taps the open menu's close button; the next tap on the player comes a second later (it drops taps within a second). */
    private static void close(BaseMenuPopupWindow<?> popup) throws Exception {
        assertTrue(popup.isShowing());
        popup.menuView.cancelView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(1000);
        assertFalse(popup.isShowing());
    }

    /** Waits (up to about 10 s) for the engine to take the change. */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
