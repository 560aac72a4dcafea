package com.hz.wzsdk.ui.ui.fragments.video;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.closeDialogs;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;
import stubserver.State;

/**
 * The draw-video earning feed (DRAW_VIDEO): the content SDK's feed fills the page, and each
 * reward video watched through "quick start" moves the backend's progress toward a new task,
 * which the page offers once it is full.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void quickStartAdsFillTheProgressToANewTask() throws Exception {
        // the backend's config picks the content SDK's draw feed for the page
        State.obj(State.obj(server.state.data, "dynamicConfig"), "appIn").put("shortvideo",
                Collections.singletonMap("videoType", 2));
        WzFullActivity activity = EarnPages.start();
        State.User user = EarnPages.signIn(server, "dev-draw-1");
        VideoFragment page = EarnPages.open(activity, "DRAW_VIDEO", "", VideoFragment.class);
        assertNotNull("no feed in the page", page.getChildFragmentManager().findFragmentByTag("csjVideoFragment"));
        // a reconnect's new feed takes the old one's place
        reconnect();
        assertEquals(1, page.getChildFragmentManager().getFragments().size());
        for (int ad = 1; ad <= 2; ad++) {
            page.getView().findViewById(R.id.tv_quick_start).performClick();
            idle(60);
            // the progress dialog after the ad; closed, the page asks the backend again
            closeDialogs();
            // the page's new ask and the backend's answer run on worker threads
            double progress = 50.0 * ad;
            int quickStart = ad == 1 ? View.VISIBLE : View.GONE;
            EarnPages.await(() -> Math.abs(progress - server.state.tasks.get(user.userId).drawProgress) < 0.01
                    && page.getView().findViewById(R.id.rl_quick_start).getVisibility() == quickStart);
            assertEquals(50.0 * ad, server.state.tasks.get(user.userId).drawProgress, 0.01);
            // half way the page still offers the quick start; full, it offers the new task instead
            assertEquals(ad == 1 ? View.VISIBLE : View.GONE, page.getView().findViewById(R.id.rl_quick_start).getVisibility());
        }
    }

    @Test
    public void baiduFeedOpensForAUserWithAShortId() throws Exception {
        // the backend's config picks the Baidu content feed for the page
        State.obj(State.obj(server.state.data, "dynamicConfig"), "appIn").put("shortvideo",
                Collections.singletonMap("videoType", 1));
        WzFullActivity activity = EarnPages.start();
        // the config an earlier test's start fetched is fetched afresh
        DynamicConfigManager config = DynamicConfigManager.getInstance();
        config.fetchConfig(ok -> { });
        EarnPages.await(() -> config.getConfig().getAppIn().getShortvideo().getVideoType() == 1);
        State.User user = EarnPages.signIn(server, "dev-draw-bd-1");
        // the user's info brings its id (six digits) as the feed's user id
        UserInfoManager.getInstance().refreshUserInfo();
        EarnPages.await(() -> user.userId.equals(HzParameter.getUid()));
        VideoFragment page = EarnPages.open(activity, "DRAW_VIDEO", "", VideoFragment.class);
        ViewGroup feed = page.getView().findViewById(R.id.video_layout);
        assertTrue("no Baidu feed in the page", feed.getChildCount() > 0 && feed.getChildAt(0) instanceof CpuAdView);
    }

    @Test
    public void aReconnectKeepsOnePlayerAndNoneOnceLeft() throws Exception {
        State.obj(State.obj(server.state.data, "dynamicConfig"), "appIn").put("shortvideo",
                Collections.singletonMap("videoType", 1));
        WzFullActivity activity = EarnPages.start();
        DynamicConfigManager.getInstance().fetchConfig(ok -> { });
        EarnPages.await(() -> Optional.ofNullable(DynamicConfigManager.getInstance().getConfig().getAppIn().getShortvideo())
                .map(v -> v.getVideoType()).orElse(0) == 1);
        EarnPages.signIn(server, "dev-draw-net-1");
        VideoFragment page = EarnPages.open(activity, "DRAW_VIDEO", "", VideoFragment.class);
        ViewGroup feed = page.getView().findViewById(R.id.video_layout);
        // the network comes back while the page is open: the page's player is built anew, not beside the old one
        reconnect();
        assertEquals(1, feed.getChildCount());
        // once the page is left, a reconnect builds nothing for it
        View player = feed.getChildAt(0);
        page.pop();
        idle(20);
        reconnect();
        assertSame(player, feed.getChildAt(0));
    }

    @Test
    public void theGuideTipIsNotShownOnceThePageIsLeft() throws Exception {
        WzFullActivity activity = EarnPages.start();
        EarnPages.signIn(server, "dev-draw-guide-1");
        // the page's timers run on a clock the test moves
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            VideoFragment page = EarnPages.open(activity, "DRAW_VIDEO", "", VideoFragment.class);
            TextView progress = page.getView().findViewById(R.id.tv_progress);
            EarnPages.await(() -> progress.getText().toString().endsWith("%"));
            TextView tips = page.getView().findViewById(R.id.stv_tips);
            page.pop();
            idle(20);
            // the two minutes of the guide tip pass after the page is gone
            clock.advanceTimeBy(3, TimeUnit.MINUTES);
            idle(5);
            assertEquals("", tips.getText().toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theSecondsCounterGoesOnForAVideoLimitedUser() throws Exception {
        // every device is risky (its videos limited), and the counter claims after each second
        Map<String, Object> risk = State.obj(server.state.data, "risk");
        Map<String, Object> appIn = State.obj(State.obj(server.state.data, "dynamicConfig"), "appIn");
        risk.put("clickLimit", -1);
        appIn.put("taskvalue", Collections.singletonMap("poptaskvaluetime", 1000));
        try {
            WzFullActivity activity = EarnPages.start();
            State.User user = EarnPages.signIn(server, "dev-draw-limited-1");
            DynamicConfigManager.getInstance().fetchConfig(ok -> { });
            RiskManager.getInstance().fetchRiskData();
            EarnPages.await(() -> RiskManager.getInstance().isVideoLimitAll()
                    && DynamicConfigManager.getInstance().getConfig().getAppIn().getTaskvalue() != null);
            EarnPages.open(activity, "DRAW_VIDEO", "", VideoFragment.class);
            // each claim of a limited user is reported as a failed play: one claim after another
            EarnPages.await(() -> server.state.events.getOrDefault(user.deviceId, new ArrayList<>()).size() >= 4);
            assertTrue(server.state.events.getOrDefault(user.deviceId, new ArrayList<>()).size() >= 4);
        } finally {
            risk.put("clickLimit", 30);
            appIn.remove("taskvalue");
            RiskManager.getInstance().fetchRiskData();
            EarnPages.await(() -> !RiskManager.getInstance().isVideoLimitAll());
        }
    }

    private static void reconnect() throws InterruptedException {
        NetworkChangeReceiver receiver = ReflectionHelpers.getStaticField(NetworkUtils.class, "sReceiver");
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(10);
    }
}
