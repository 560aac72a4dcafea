package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.example.novelaarmerge.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelreader.core.sdk.module.player.state.PlayState;
import novelserver.NovelServer;

/**
 * While a book is read aloud its playback notification shows; the notification's pause button
 * stops the speech and its play button reads on from the block last started.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenNotificationTest {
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
    public void notificationPausesAndResumesListening() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The book's record has a cover (the notification shows the book with it).
        File cover = new File(app.getCacheDir(), "lantern-cover.png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", cover);
        OnlineBookInfo record = new OnlineBookInfo();
        record.gid = 4100001L;
        record.novelName = "The Lantern Keeper";
        record.coverUrl = Uri.fromFile(cover).toString();
        BookDownloadDao.getInstance().saveOnlineBook(record);

        TextToSpeech tts = ReaderListenTest.startListening();
        // Both free chapters are read (title and three paragraphs each; the third chapter is paid),
        // so no chapter load is under way when the buttons are pressed.
        ReaderListenTest.awaitSpoken(tts, 8);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification playing = awaitNotification(nm, null);
        assertEquals("The Lantern Keeper", playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The pause button's broadcast.
        app.sendBroadcast(new Intent("com.baidu.searchbox.novel.voice_pause"));
        Notification paused = awaitNotification(nm, playing);
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(PlayState.PAUSE_PLAYING, ReaderManager.getInstance().playState);
        List<String> before = shadowOf(tts).getSpokenTextList();
        assertEquals(8, before.size());

        // The play button's broadcast on the notification posted for the pause: reading goes on
        // from the block last started, the second chapter's last paragraph.
        app.sendBroadcast(new Intent("com.baidu.searchbox.novel.voice_play"));
        List<String> after = ReaderListenTest.awaitSpoken(tts, 9);
        assertFalse(shadowOf(tts).isStopped());
        assertTrue(after.get(8), after.get(8).startsWith("He showed her the door"));
        assertNotSame(paused, awaitNotification(nm, paused));
    }

    /** The playback notification once one other than previous is posted. */
    private static Notification awaitNotification(NotificationManager nm, Notification previous) throws Exception {
        Notification shown = shadowOf(nm).getNotification(R.id.novel_voice_play_notification_id);
        for (int i = 0; i < 1500 && (shown == null || shown == previous); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(nm).getNotification(R.id.novel_voice_play_notification_id);
        }
        assertNotNull(shown);
        assertNotSame(previous, shown);
        return shown;
    }
}
