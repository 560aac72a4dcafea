package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * The blacklist flags: the risk refresh a popup brings (every popup, by the backend's dynamic
 * config) reads them from the backend; a blacklisted user then gets no ads.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackUserTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
        Map<String, Object> refresh = new LinkedHashMap<>();
        refresh.put("updatapopupnum", 1);
        State.obj(State.obj(server.state.data, "dynamicConfig"), "riskcontrol").put("antibrushupdata", refresh);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void blacklistedUserIsBannedFromAdsAfterRefresh() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        for (int i = 0; i < 400 && (server.state.usersByToken.isEmpty() || BlackUserManager.getInstance().getBlackInfo() == null); i++) {
            idle(50);
        }
        assertFalse(BlackUserManager.getInstance().isBanAd());

        State.User user = server.state.usersByToken.values().iterator().next();
        State.obj(server.state.data, "blacklist").put("users", Collections.singletonList(user.userId));
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOneBtnDialog popup = new CommonOneBtnDialog(activity, "Title", "", 0, "OK", R.drawable.ic_app_remove);
        popup.show();
        for (int i = 0; i < 400 && !BlackUserManager.getInstance().isBanAd(); i++) {
            idle(50);
        }
        assertTrue("the refresh did not bring the ban", BlackUserManager.getInstance().isBanAd());
        assertTrue(BlackUserManager.getInstance().isBanCmWd());
        popup.dismiss();

        final List<String> events = new ArrayList<>();
        QuickManager.INSTANCE.watchInterstitialVideo(activity, "inter_loc", false, new AdCallback() {
            @Override
            public void onAdShown(WzAdInfo adInfo) {
                events.add("shown");
            }

            @Override
            public void onError(WZAdError error) {
                events.add("error");
            }
        });
        idle(2000);
        for (int i = 0; i < 400 && events.isEmpty(); i++) {
            idle(50);
        }
        assertEquals("[error]", events.toString());
    }

    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
    }
}
