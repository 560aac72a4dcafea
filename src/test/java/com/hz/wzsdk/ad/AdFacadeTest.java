package com.hz.wzsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Size;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * The ad formats as the app asks for them through QuickManager, once the SDK is started the way
 * the launcher starts it (App.initSdk runs AdSDKInitProcessor from the manifest).
 */
@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {
    private static BackendServer server;
    private Activity activity;
    private FrameLayout box;
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        box = new FrameLayout(activity);
        activity.setContentView(box);
        idleFor(500);
    }

    @Test
    public void rewardVideoDeliversRewardToCaller() {
        QuickManager.INSTANCE.watchRewardVideo(activity, "reward_loc", false, recorder());
        idleFor(3000);
        assertTrue(events.toString(), events.contains("reward"));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        QuickManager.INSTANCE.watchInterstitialVideo(activity, "inter_loc", false, recorder());
        idleFor(3000);
        assertEquals("[loaded, close]", events.toString());
    }

    @Test
    public void fullVideoRewardsAndCloses() {
        QuickManager.INSTANCE.watchFullVideo(activity, "full_loc", false, recorder());
        idleFor(3000);
        assertTrue(events.toString(), events.contains("reward") && events.contains("close"));
    }

    @Test
    public void bannerFillsContainer() {
        QuickManager.INSTANCE.showBannerAd(activity, box, "banner_loc", recorder());
        idleFor(3000);
        assertTrue(events.toString(), events.contains("loaded"));
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void feedFillsContainer() {
        QuickManager.INSTANCE.showRealTimeInfoFlow(activity, box, "feed_1", "feed_loc", 1, new Size(300, 200), 1f, recorder());
        idleFor(3000);
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void splashShowsInContainerThenCloses() {
        QuickManager.INSTANCE.loadSplash1(activity, "splash_loc", recorder());
        idleFor(1000);
        QuickManager.INSTANCE.showSplash1(box);
        idleFor(3000);
        assertEquals("[loaded, shown, close]", events.toString());
    }

    @Test
    public void emptyPlacementIsReportedToCaller() {
        QuickManager.INSTANCE.showPlaceIdBannerAd(activity, box, "", "banner_loc", 0, recorder());
        idleFor(1000);
        assertEquals("[error 0000]", events.toString());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void shownAdIsStoredInStatistics() throws Exception {
        int before = storedShows();
        QuickManager.INSTANCE.watchFullVideo(activity, "full_loc", false, recorder());
        idleFor(3000);
        // The statistics are written on a background thread into hz_ad_stat.db.
        for (int i = 0; i < 50 && storedShows() == before; i++) {
            Thread.sleep(100);
        }
        assertEquals(before + 1, storedShows());
    }

    private static int storedShows() {
        int n = 0;
        for (AdBizInfo info : AdTimer.getInstance().getAllBizInfos()) {
            if ("HZ_AD_STAT_NODE_SHOW".equals(info.node) && "fullVideo".equals(info.adType) && "full_1".equals(info.adId)) {
                n++;
            }
        }
        return n;
    }

    private AdCallback recorder() {
        return new AdCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                events.add("shown");
            }

            @Override
            public void onReward(long step) {
                events.add("reward");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onError(WZAdError error) {
                events.add("error " + error.getErrorCode());
            }
        };
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
