package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.RewardVideoAdAlertDialog;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.model.AdInfo2;
import app.ad.model.AdResponse;
import novelserver.NovelServer;

/**
 * A reward video watched to its end from the chapter-end offer: the guide shows what it gave.
 * (One test a class here and in the other guide tests: the novel SDK keeps its first
 * application and its shelf and free-reading state in statics.)
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideRewardAdTest {
    private NovelServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        app = RuntimeEnvironment.getApplication();
        NovelSdkInitializer.getInstance().init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A minute of free reading, as the offer said; its button closes the guide. */
    @Test
    public void rewardVideoShowsTheFreeTimeItGave() throws Exception {
        SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putString("key_legal_content_jili_text_data",
                new JSONObject().put("type", "time").put("value", "60").put("text", "Watch a video, read ad-free").toString());
        View tail = ReaderViewFactory.getInstance().getChapterEndAdView(true, "", "41000013");
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(tail);
        idle(5);
        AdInfo2 ad = new AdInfo2();
        ad.adType = 2000;
        ad.video = new AdResponse.VideoInfo(new JSONObject().put("url", "http://127.0.0.1:18081/video/reward.mp4"));
        Intent intent = new Intent(app, NovelAdJiliVideoActivity.class);
        intent.putExtra("no_ad_invoke_encourage_video_data_info", ad);
        intent.putExtra("source_invoke_encourage_video", 2000);
        VideoView player = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, intent).setup().get().videoView.player.videoView;
        shadowOf(player).getOnCompletionListener().onCompletion(null);

        NovelFloatGuideActivity guide = openGuide(app, "reward_ad_success_dialog");
        RewardVideoAdAlertDialog dialog = (RewardVideoAdAlertDialog) guide.guideContent;
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.novel_text_free_time, "1"),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.negative_button).performClick();
        idle(1);
        assertTrue(guide.isFinishing());
    }

    /** The guide of that type the sender started, on screen. */
    static NovelFloatGuideActivity openGuide(Application app, String type) throws Exception {
        Intent started = next(app, NovelFloatGuideActivity.class.getName());
        assertEquals(type, started.getStringExtra("guide_type"));
        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, started).setup().get();
        idle(5);
        return guide;
    }

    /** The next started Activity of that class (waits up to about 20 s). */
    static Intent next(Application app, String className) throws Exception {
        for (int i = 0; i < 1000; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                idle(1);
            }
        }
        throw new AssertionError("not started: " + className);
    }

    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
