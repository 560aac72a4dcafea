package com.hz.wzsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdCrManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.RobotCheckDialog;
import com.hz.ad.sdk.R;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AdRoutes;
import stubserver.BackendServer;
import stubserver.State;

/**
 * The ad statistics as the ads shown through QuickManager leave them: stored in hz_ad_stat.db,
 * uploaded to the backend stand-in and then dropped; and the rewarded-video captcha whose sign
 * the uploaded records carry.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStatTest {
    private static final String ACT_STAT = "/ad/api/wz/pad/v2/ad-act-stat";
    private static BackendServer server;
    private Activity activity;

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
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        HzParameter.saveToken(server.state.newToken(server.state.userOf("ad-stat-device")));
        idleFor(500);
    }

    @Test
    public void shownAdIsStoredThenUploaded() throws Exception {
        QuickManager.INSTANCE.watchFullVideo(activity, "full_loc", false, new AdCallback() {
        });
        idleFor(3000);
        assertTrue("uploaded", waitFor(() -> !uploaded("2", "full_1", "showNum").isEmpty()));
        assertEquals(1, uploaded("2", "full_1", "showNum").size());
        // Uploaded records are dropped from the local store.
        assertTrue("dropped", waitFor(() -> stored("fullVideo", "full_1").isEmpty()));
    }

    @Test
    public void rewardVideoCaptchaSignIsUploadedWithItsStatistics() throws Exception {
        State.obj(server.state.data, "adCaptcha").put("placements", Collections.singletonList("reward_1"));
        QuickManager.INSTANCE.watchRewardVideo(activity, "reward_loc", false, new AdCallback() {
        });
        assertTrue("challenge shown", waitFor(() -> ShadowDialog.getLatestDialog() instanceof RobotCheckDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        RobotCheckDialog dialog = (RobotCheckDialog) ShadowDialog.getLatestDialog();
        // The show record is written on a worker thread; it is stored before the check is answered.
        assertTrue("show stored", waitFor(() -> !stored("rewardedVideo", "reward_1").isEmpty()));
        // While the check is open nothing is uploaded.
        assertTrue(uploaded("1", "reward_1", "showNum").isEmpty());

        // The word's box in the data file is 40..120 on both axes.
        long now = SystemClock.uptimeMillis();
        dialog.findViewById(R.id.iv_check_bg).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 60, 0));
        assertTrue("signed", waitFor(() -> !AdRoutes.signs(server).isEmpty()
                && !AdRoutes.signs(server).containsValue("") && !dialog.isShowing()));
        String sign = AdRoutes.signs(server).values().iterator().next();
        assertEquals(sign, AdCrManager.getInstance().getAdCrId());
        assertTrue("uploaded", waitFor(() -> !uploaded("1", "reward_1", "showNum").isEmpty()));
        assertEquals(sign, uploaded("1", "reward_1", "showNum").get(0).get("capSign"));
        assertFalse(AdCrManager.getInstance().isRequesting());
    }

    private static List<Map<String, Object>> uploaded(String adType, String adp, String counter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : AdRoutes.received(server, ACT_STAT)) {
            if (adType.equals(State.str(item, "adType")) && adp.equals(item.get("adp")) && item.containsKey(counter)) {
                out.add(item);
            }
        }
        return out;
    }

    private static List<AdBizInfo> stored(String adType, String adId) {
        List<AdBizInfo> out = new ArrayList<>();
        for (AdBizInfo info : AdTimer.getInstance().getAllBizInfos()) {
            if (adType.equals(info.adType) && adId.equals(info.adId)) {
                out.add(info);
            }
        }
        return out;
    }

    /** Runs the main looper while the background uploads answer, for up to ten seconds. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idleFor(100);
        }
        return done.getAsBoolean();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
