package com.dream.randers.video.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dream.R;
import com.dream.dreaminfo.DreamAdInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The reward video plays, grants its reward and leaves nothing running once closed. */
@RunWith(RobolectricTestRunner.class)
public class DreamRewardVideoActivityTest {

    private final MediaPlayer[] player = new MediaPlayer[1];
    private long surfaceTime;

    private ActivityController<DreamRewardVideoActivity> play(int duration, int prepareDelay) {
        String url = "https://video.example/ad.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, prepareDelay));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        DreamAdInfo info = new Gson().fromJson("{\"data\":{\"actype\":1,\"title\":\"Ad\",\"des\":\"Text\","
                + "\"deeplink\":\"\",\"link\":\"https://ad.example/landing\",\"shake\":1,\"shake_ratio\":10}}", DreamAdInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamRewardVideoActivity.class)
                .putExtra("videoUrl", url).putExtra("mgmobiInfo", info);
        ActivityController<DreamRewardVideoActivity> controller = Robolectric.buildActivity(DreamRewardVideoActivity.class, intent).setup();
        SurfaceView surface = controller.get().findViewById(R.id.adwin_reward_video);
        surfaceTime = SystemClock.uptimeMillis();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return controller;
    }

    @Test
    public void closingReleasesPlayerAndTicks() {
        ActivityController<DreamRewardVideoActivity> controller = play(30000, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
        // No countdown tick or playback event is left waiting.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void shortVideoGrantsReward() {
        ActivityController<DreamRewardVideoActivity> controller = play(2500, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView label = controller.get().findViewById(R.id.tv_video_countdown_text);
        assertEquals("奖励已到账", label.getText().toString());
    }

    @Test
    public void remoteVideoPreparesWithoutBlocking() {
        play(30000, 5000);
        // The surface callback returns at once; playback starts when the prepare completes.
        assertEquals(surfaceTime, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(player[0].isPlaying());
    }
}
