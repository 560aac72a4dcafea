package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import java.time.Duration;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ad.model.AdInfo2;
import app.ad.model.AdResponse;

/**
 * The chapter-end offer "watch a video, read without ads": the video watched to its end grants a
 * minute of free reading (no chapter ads), and once the minute is over the ads are back.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented so that the clock FreeReadManager reads is the looper's clock the test moves.
@Config(instrumentedPackages = "com.bytedance.sdk.commonsdk.biz.proguard.reader11")
public class FreeReadByRewardTest {

    @Before
    public void init() {
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rewardGrantsFreeReadingUntilItExpires() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The offer a chapter answer carries (its reward_info), kept as the chapter request keeps it.
        SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putString("key_legal_content_jili_text_data",
                new JSONObject().put("type", "time").put("value", "60").put("text", "Watch a video, read ad-free").toString());
        // The reader's chapter end shows the offer; on screen, it listens for the reward.
        View tail = ReaderViewFactory.getInstance().getChapterEndAdView(true, "", "41000013");
        assertNotNull(tail);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setContentView(tail);
        idle();
        assertTrue(NovelAdUtils.isAllowedPage("41000013"));

        // The reward video, started as the offer's video task starts it.
        AdInfo2 ad = new AdInfo2();
        ad.adType = 2000;
        ad.video = new AdResponse.VideoInfo(new JSONObject().put("url", "http://127.0.0.1:18081/video/reward.mp4"));
        Intent intent = new Intent(app, NovelAdJiliVideoActivity.class);
        intent.putExtra("no_ad_invoke_encourage_video_data_info", ad);
        intent.putExtra("source_invoke_encourage_video", 2000);
        NovelAdJiliVideoActivity video = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, intent).setup().get();
        VideoView player = video.videoView.player.videoView;
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        for (int i = 0; i < 1000 && NovelAdUtils.isAllowedPage("41000013"); i++) {
            idle();
        }
        // Free reading: no chapter ads.
        assertFalse(NovelAdUtils.isAllowedPage("41000013"));
        assertTrue(video.isFinishing());

        // Half a minute on it still holds; past the minute it has expired and the ads are back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(NovelAdUtils.isAllowedPage("41000014"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(NovelAdUtils.isAllowedPage("41000014"));
        assertTrue(NovelAdUtils.isAllowedPage("41000013"));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
