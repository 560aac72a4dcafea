package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;

/**
 * A signed-in listener without membership turns the AI roles on in the tone menu: the day's 300
 * free seconds run, and when they are used up the AI roles switch off.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenMultiRoleTest {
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
    public void freeMultiRoleTrialRunsOut() throws Exception {
        HzParameter.setPlatUid("u1001");
        TextToSpeech tts = ReaderListenTest.startListening();
        // Both free chapters are read (the third is paid): no chapter load is under way.
        ReaderListenTest.awaitSpoken(tts, 8);
        NovelVoicePlayerActivity player = (NovelVoicePlayerActivity) ReaderManager.getInstance().player.getActivity();
        player.onClick(player.timbreButton);
        shadowOf(Looper.getMainLooper()).idle();
        ToneSelectMenu menu = ToneSelectMenu.getInstance();
        MultiRoleTtsManager roles = MultiRoleTtsManager.getInstance();

        menu.multiRoleSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(roles.isAiCheckboxChecked());
        assertEquals("05:00", menu.subTitleText.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(roles.isAiCheckboxChecked());
        assertEquals(239, roles.getRemainingTime(true));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(240));
        assertFalse(roles.isAiCheckboxChecked());
        assertFalse(roles.aiRoleEnabled);
        assertEquals(0, roles.getRemainingTime(true));
    }
}
