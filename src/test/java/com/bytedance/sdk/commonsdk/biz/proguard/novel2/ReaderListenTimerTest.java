package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownView;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.popup2.BaseMenuPopupWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.tts2.ReaderTtsListener;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import novelreader.core.sdk.module.player.state.PlayState;
import novelserver.NovelServer;

/**
 * The voice player's timer menu while a chapter is read aloud: a 15-minute timer pauses the
 * reading when it runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenTimerTest {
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
    public void timerPausesTheReading() throws Exception {
        TextToSpeech tts = ReaderListenTest.startListening();
        ReaderListenTest.awaitSpoken(tts, 2);
        NovelVoicePlayerActivity player = (NovelVoicePlayerActivity) ReaderManager.getInstance().player.getActivity();

        player.onClick(player.timerButton);
        idle();
        CountdownMenuView timerMenu = (CountdownMenuView) ((ReaderTtsListener) player.cachedPresenter).mCountdownView;
        BaseMenuPopupWindow<?> popup = ReflectionHelpers.getField(timerMenu, "menuPopup");
        CountdownView timer = (CountdownView) popup.menuView.getContentView();
        // "15分钟".
        timer.itemViews.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertFalse(shadowOf(tts).isStopped());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        idle();

        assertTrue(shadowOf(tts).isStopped());
        assertEquals(PlayState.PAUSE_PLAYING, ReaderManager.getInstance().playState);
    }

    @Test
    public void offRowKeepsItsLabelInTheNextMenu() {
        // "不开启" chosen: the next timer menu shows that row under its own label.
        new CountdownView(RuntimeEnvironment.getApplication()).itemViews.get(0).performClick();
        CountdownView next = new CountdownView(RuntimeEnvironment.getApplication());
        assertEquals("不开启", next.itemViews.get(0).nameView.getText().toString());
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
