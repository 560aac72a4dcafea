package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.AdRoutes;
import stubserver.BackendServer;
import stubserver.State;

/**
 * The ad rules DialogApi keeps from the backend's dynamic config: the mis-touch counter and the
 * interstitial after popups were closed.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogApiAdTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
        Map<String, Object> touch = new LinkedHashMap<>();
        touch.put("minIntervalNum", 3);
        touch.put("maxIntervalNum", 3);
        Map<String, Object> closed = new LinkedHashMap<>();
        closed.put("ClosePop_ups_table_plaque", 2);
        closed.put("Interval_time_table_plaque", 0);
        Map<String, Object> adcontrol = new LinkedHashMap<>();
        adcontrol.put("touchMistake", touch);
        adcontrol.put("Event_advertising_configuration", closed);
        State.obj(server.state.data, "dynamicConfig").put("adcontrol", adcontrol);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void startSdk() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        for (int i = 0; i < 400 && DataApi.getInstance().getMistakeTouchConf() == null; i++) {
            idle(50);
        }
    }

    @Test
    public void misTouchFiresAtTargetOrPastMaximumAndZeroLimitsTurnItOff() throws Exception {
        DialogApi api = DialogApi.getInstance();
        api.addMistakeTask();
        api.addMistakeTask();
        assertFalse("below the minimum", api.checkMistakeTask());
        api.addMistakeTask();
        assertTrue("the third touch is the target", api.checkMistakeTask());
        assertEquals(0, api.getMistakeTask());
        // Touches past the maximum with no check between fire at the next check.
        for (int i = 0; i < 4; i++) {
            api.addMistakeTask();
        }
        assertTrue("past the maximum", api.checkMistakeTask());
        assertEquals(0, api.getMistakeTask());

        // Both limits 0 on the backend: the rule is off and the count stays.
        Map<String, Object> off = new LinkedHashMap<>();
        off.put("minIntervalNum", 0);
        off.put("maxIntervalNum", 0);
        State.obj(State.obj(server.state.data, "dynamicConfig"), "adcontrol").put("touchMistake", off);
        final boolean[] fetched = new boolean[1];
        DynamicConfigManager.getInstance().fetchConfig(ok -> fetched[0] = ok);
        for (int i = 0; i < 400 && !fetched[0]; i++) {
            idle(50);
        }
        assertEquals(0, DataApi.getInstance().getMistakeTouchConf().getMaxIntervalNum());
        for (int i = 0; i < 3; i++) {
            api.addMistakeTask();
        }
        assertFalse(api.checkMistakeTask());
        assertEquals(3, api.getMistakeTask());
    }

    @Test
    public void interstitialShowsOnceEnoughPopupsClosed() throws Exception {
        // The count lives on the singleton for the process; popups of earlier tests are no part of this.
        DialogApi.getInstance().activityShowDialogCount = 0;
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        closePopup(activity);
        assertEquals(1, DialogApi.getInstance().activityShowDialogCount);
        assertTrue("no interstitial after one popup", interstitialsShown().isEmpty());

        closePopup(activity);
        // the show's statistics may reach the backend before the interstitial closes: wait for both
        for (int i = 0; i < 400 && (interstitialsShown().isEmpty() || DialogApi.getInstance().interstitialCloseTime == 0); i++) {
            idle(100);
        }
        assertFalse("the second closed popup brings the interstitial", interstitialsShown().isEmpty());
        // Its close stamps the time and starts the count again.
        assertEquals(0, DialogApi.getInstance().activityShowDialogCount);
        assertTrue(DialogApi.getInstance().interstitialCloseTime > 0);
    }

    private static void closePopup(Activity activity) throws InterruptedException {
        CommonOneBtnDialog dialog = new CommonOneBtnDialog(activity, "Title", "", 0, "OK", R.drawable.ic_app_remove);
        dialog.show();
        idle(100);
        dialog.dismiss();
        for (int i = 0; i < 20; i++) {
            idle(100);
        }
    }

    /** The interstitials (adType 5) whose showing reached the backend's ad statistics. */
    private static List<Map<String, Object>> interstitialsShown() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : AdRoutes.received(server, "/ad/api/wz/pad/v2/ad-act-stat")) {
            if ("5".equals(State.str(item, "adType")) && item.containsKey("showNum")) {
                out.add(item);
            }
        }
        return out;
    }

    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
    }
}
