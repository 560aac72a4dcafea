package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import java.time.Duration;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ad.model.AdInfo2;
import app.ad.model.AdResponse;
import novelserver.NovelServer;
import novelserver.State;

/**
 * The reward video the pay preview starts for a locked chapter: watched to its end, it unlocks the
 * chapters its reward names from that chapter on, without beans, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelAdJiliVideoActivityTest {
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
    public void watchedVideoUnlocksTheRewardedChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdInfo2 ad = new AdInfo2();
        ad.adType = 1000;
        ad.video = new AdResponse.VideoInfo(new JSONObject().put("url", "http://127.0.0.1:18081/video/reward.mp4"));
        AdResponse answer = new AdResponse(null);
        answer.ad = ad;
        // The intent the pay preview's video button builds: two chapters from "Oil and Salt" on.
        Intent intent = new Intent(app, NovelAdJiliVideoActivity.class);
        intent.putExtra("bookid", "4100001");
        intent.putExtra("chapterID", "41000013");
        intent.putExtra("reward", 2);
        intent.putExtra("source_invoke_encourage_video", 1000);
        intent.putExtra("novel_ad_video_info", answer);
        intent.putExtra("chapter_price", 12);
        NovelAdJiliVideoActivity activity = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, intent)
                .setup().get();

        VideoView video = null;
        for (int i = 0; i < 1000 && video == null; i++) {
            idle();
            if (activity.videoView.player != null) {
                video = activity.videoView.player.videoView;
            }
        }
        assertNotNull(video);
        State.User user = server.state.user("anonymous");
        assertFalse(user.bought.contains("4100001:41000013"));

        // The video plays to its end.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        for (int i = 0; i < 1000 && !user.bought.contains("4100001:41000014"); i++) {
            idle();
        }
        assertTrue(user.bought.contains("4100001:41000013"));
        assertTrue(user.bought.contains("4100001:41000014"));
        assertEquals(30, user.beans);
        assertTrue(activity.isFinishing());
    }

    /** Left and come back to, the screen plays its reward video on. */
    @Test
    public void videoPlaysOnWhenTheScreenComesBack() throws Exception {
        AdInfo2 ad = new AdInfo2();
        ad.adType = 1000;
        ad.video = new AdResponse.VideoInfo(new JSONObject().put("url", "http://127.0.0.1:18081/video/reward.mp4"));
        AdResponse answer = new AdResponse(null);
        answer.ad = ad;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelAdJiliVideoActivity.class);
        intent.putExtra("bookid", "4100001");
        intent.putExtra("chapterID", "41000013");
        intent.putExtra("reward", 2);
        intent.putExtra("source_invoke_encourage_video", 1000);
        intent.putExtra("novel_ad_video_info", answer);
        ActivityController<NovelAdJiliVideoActivity> screen =
                Robolectric.buildActivity(NovelAdJiliVideoActivity.class, intent).setup();
        NovelAdJiliVideoView view = screen.get().videoView;
        for (int i = 0; i < 1000 && (view.player == null || !view.player.isPlaying()); i++) {
            idle();
        }
        assertTrue(view.player.isPlaying());

        screen.pause().resume();
        assertTrue(view.player.isPlaying());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
