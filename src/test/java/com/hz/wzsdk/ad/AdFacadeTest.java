package com.hz.wzsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.intercept.BannerDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.popup3.PopupCallback;
import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.DreamCPDialogInterface;
import com.dream.randers.chaping.DreamChapingDialog;
import com.google.gson.Gson;
import com.hz.wzsdk.core.R;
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
import org.robolectric.shadows.ShadowDialog;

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
    public void rewardVideoLoadsShowsAndDeliversRewardToCaller() {
        QuickManager.INSTANCE.watchRewardVideo(activity, "reward_loc", false, recorder());
        idleFor(3000);
        // "loaded" comes first for a fresh load; once an ad closes the next one is preloaded and
        // its "loaded" reaches this caller too, so a later show may find its ad already loaded.
        assertTrue(events.toString(), events.contains("loaded") && events.indexOf("shown") >= 0);
        int shown = events.indexOf("shown");
        assertEquals("[shown, reward, close]", events.subList(shown, shown + 3).toString());
    }

    @Test
    public void rewardVideoShowsBottomBannerDialogWhilePlaying() {
        List<Dialog> atReward = new ArrayList<>();
        QuickManager.INSTANCE.watchRewardVideo(activity, "reward_loc", false, new AdCallback() {
            @Override
            public void onReward(long step) {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) {
                    atReward.add(d);
                }
            }
        });
        idleFor(3000);
        assertEquals(1, atReward.size());
        assertTrue(atReward.get(0) instanceof BannerDialog);
        // Closed with the video; the banner it asked for filled its container.
        assertFalse(atReward.get(0).isShowing());
        assertEquals(1, ((ViewGroup) atReward.get(0).findViewById(R.id.fl_banner)).getChildCount());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        QuickManager.INSTANCE.watchInterstitialVideo(activity, "inter_loc", false, recorder());
        idleFor(3000);
        assertEquals("[loaded, shown, close]", events.toString());
    }

    @Test
    public void interstitialAskedWhilePreloadingIsShown() {
        QuickManager.INSTANCE.preloadInterstitialAd(activity);
        QuickManager.INSTANCE.watchInterstitialVideo(activity, "inter_loc", false, recorder());
        idleFor(3000);
        assertEquals("[loaded, shown, close]", events.toString());
    }

    @Test
    public void fullVideoLoadsShowsRewardsAndCloses() {
        QuickManager.INSTANCE.watchFullVideo(activity, "full_loc", false, recorder());
        idleFor(3000);
        assertEquals("[loaded, shown, reward, close]", events.toString());
    }

    @Test
    public void fullScreenAdAskedWhileOneShowsIsRefused() {
        List<String> second = new ArrayList<>();
        QuickManager.INSTANCE.watchFullVideo(activity, "full_loc", false, recorder());
        QuickManager.INSTANCE.watchFullVideo(activity, "full_loc", false, new AdCallback() {
            @Override
            public void onError(WZAdError error) {
                second.add("error " + error.getErrorCode());
            }
        });
        idleFor(3000);
        assertEquals("[error 0000]", second.toString());
        assertEquals("[loaded, shown, reward, close]", events.toString());
    }

    @Test
    public void voiceRedPacketShowsAndRewardsCaller() {
        List<String> voice = new ArrayList<>();
        HzAdApi.getInstance().showVoiceAd(activity, "voice_scene", new PopupCallback() {
            @Override
            public void onVoiceAdLoaded(String adId) {
                voice.add("loaded");
            }

            @Override
            public void onVoiceAdShown(AdInfo2 adInfo) {
                voice.add("shown " + adInfo.getPlaceId());
            }

            @Override
            public void onVoiceReward(String source, String slotId, String uuid) {
                voice.add("reward");
            }

            @Override
            public void onVoiceAdClosed() {
                voice.add("close");
            }
        });
        idleFor(3000);
        assertEquals("[loaded, shown voice_scene, reward, close]", voice.toString());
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
    public void dreamInterstitialTapOnImageClicksOnce() {
        DreamAdInfo info = new Gson().fromJson("{\"data\":{\"actype\":1,\"appname\":\"\",\"appIconUrl\":\"\","
                + "\"deeplink\":\"\",\"link\":\"https://ad.example/landing\",\"shake\":0,\"shake_ratio\":10}}", DreamAdInfo.class);
        DreamChapingDialog dialog = new DreamChapingDialog(activity, com.dream.R.style.MgChapingBg_a, null, null, info, 200, 100);
        dialog.setInterface(new DreamCPDialogInterface() {
            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        dialog.show();
        View image = dialog.findViewById(com.dream.R.id.iv_mg_chaping_ad);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(500);
        assertEquals("[click]", events.toString());
        // The landing page opens once.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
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
