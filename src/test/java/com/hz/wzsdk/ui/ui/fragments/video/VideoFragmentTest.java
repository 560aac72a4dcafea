package com.hz.wzsdk.ui.ui.fragments.video;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.closeDialogs;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
