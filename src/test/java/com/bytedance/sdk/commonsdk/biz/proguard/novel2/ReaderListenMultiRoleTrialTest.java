package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.VideoView;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.GlobalTtsDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;
import com.example.novelaarmerge.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import novelserver.NovelServer;

/**
 * When the day's free multi-role minutes are used up, turning the AI roles on again opens the
 * voice player with the trial dialog (the chapter's roles from the content answer): watch a video
 * for more time, or become a member; the video button plays the reward video, and the video watched
 * to its end turns the AI roles on with the chapter's reward time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenMultiRoleTrialTest {
    private NovelServer server;
    private Path books;

    @Before
    public void startServer() throws Exception {
        books = writeFreeBook();
        server = NovelServer.start(18081, books.toString());
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.delete(books);
    }

    /**
     * The stand-in's books with "The Lantern Keeper" free and long. The test engine is done with a
     * chapter at once, so the voice moves on as fast as the machine loads chapters (a skip less
     * than a second after the last is dropped, ReaderTtsController.playNextChapter): a slow machine
     * reached paid chapter 41000013, where the voice reads no text, so there was no current chapter
     * (nor its roles) for the switch's trial; in a free long book the voice is always on a chapter.
     */
    static Path writeFreeBook() throws Exception {
        StringBuilder chapters = new StringBuilder();
        for (int c = 15; c < 100; c++) {
            chapters.append("chapter 4100001").append(c).append("|0|Night ").append(c)
                    .append("\nThe lantern burned through night ").append(c).append(".\n");
        }
        String text = new String(Files.readAllBytes(Paths.get("stubs/novelserver/books.txt")), StandardCharsets.UTF_8)
                .replace("chapter 41000013|12|", "chapter 41000013|0|").replace("chapter 41000014|15|", "chapter 41000014|0|")
                .replace("\nbook 4100002|", chapters + "\nbook 4100002|");
        Path path = Files.createTempFile("books", ".txt");
        Files.write(path, text.getBytes(StandardCharsets.UTF_8));
        return path;
    }

    @Test
    public void trialVideoWatchedTurnsAiRolesOnWithItsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HzParameter.setPlatUid("u1001");
        TextToSpeech tts = ReaderListenTest.startListening();
        ReaderListenTest.awaitSpoken(tts, 8);
        NovelVoicePlayerActivity player = (NovelVoicePlayerActivity) ReaderManager.getInstance().player.getActivity();
        player.onClick(player.timbreButton);
        shadowOf(Looper.getMainLooper()).idle();
        ToneSelectMenu menu = ToneSelectMenu.getInstance();
        menu.multiRoleSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        assertFalse(MultiRoleTtsManager.getInstance().isAiCheckboxChecked());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the activities started so far
        }
        // The switch offers the trial with the roles of the chapter the voice is on: the voice may
        // have moved on to a chapter whose content answer (and roles) is still loading.
        for (int i = 0; i < 1500 && SpeakerRoleLoader.getRole(ReaderManager.getInstance().getCurrentChapterCid()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        menu.multiRoleSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(1000, started.getIntExtra("type", 0));
        ActivityController<NovelVoicePlayerActivity> trialScreen = Robolectric.buildActivity(NovelVoicePlayerActivity.class, started).setup();
        NovelVoicePlayerActivity trial = trialScreen.get();
        // The player shows the dialog from a delayed message (100 ms).
        GlobalTtsDialog<?> dialog = null;
        for (int i = 0; i < 50 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dialog = (GlobalTtsDialog<?>) trial.getFragmentManager().findFragmentByTag(GlobalTtsDialog.Builder.class.getName());
        }
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.novel_global_tts_multi_roles_trail_dialog_title), dialog.titleView.getText().toString());
        assertEquals(app.getString(R.string.novel_global_tts_multi_roles_trail_dialog_button1), dialog.btn1.getText().toString());

        // The video button plays the stand-in's reward video for multi-role listening (7000).
        dialog.btn1.performClick();
        Intent video = null;
        for (int i = 0; i < 500 && video == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            video = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no reward video started", video);
        assertEquals(7000, video.getIntExtra("source_invoke_encourage_video", 0));
        trialScreen.pause().stop();
        NovelAdJiliVideoActivity screen = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, video).setup().get();
        VideoView videoView = screen.videoView.player.videoView;
        assertEquals("http://127.0.0.1:18081/ad/video-harbour.mp4", shadowOf(videoView).getVideoURIString());
        // Back before the video's end grants nothing.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(-1, MultiRoleTtsManager.getInstance().getRemainingTime(false));

        // Watched to its end: back on the player, the AI roles are on with the chapter's reward time
        // (the stand-in's 600 s), and turning them off and on again offers no trial.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        trialScreen.restart().resume();
        assertTrue(MultiRoleTtsManager.getInstance().isAiCheckboxChecked());
        assertEquals(600, MultiRoleTtsManager.getInstance().getRemainingTime(false));
        shadowOf(Looper.getMainLooper()).idle();
        menu.multiRoleSwitch.performClick();
        assertFalse(MultiRoleTtsManager.getInstance().isAiCheckboxChecked());
        menu.multiRoleSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MultiRoleTtsManager.getInstance().isAiCheckboxChecked());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
