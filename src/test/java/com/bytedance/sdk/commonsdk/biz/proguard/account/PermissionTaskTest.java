package com.bytedance.sdk.commonsdk.biz.proguard.account;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.await;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * The permission tasks: notifications switched on in the system settings are reported back to
 * the backend, which pays the task's reward once, and the SDK's event hook for the switch reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTaskTest {
    private static BackendServer server;
    private QuickManager.QuickListener listener;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void notificationsSwitchedOnInSettingsPayTheTaskOnce() throws Exception {
        ActivityController<WzFullActivity> page = startSignedIn("dev-perm-1");
        State.User user = server.state.usersByDevice.get("dev-perm-1");
        long gold = user.gold;
        long reward = State.num(State.obj(server.state.data, "permissionTasks"), "PLAT_NOTICE_POWER", 0);

        switchOnInSettings(page, null);
        await(() -> user.gold == gold + reward);
        assertEquals(gold + reward, user.gold);

        // the same task done again (switched off and on in the settings): reported, not paid again
        switchOnInSettings(page, null);
        await(() -> hooks("dev-perm-1").size() == 2);
        idle(10);
        assertEquals(2, hooks("dev-perm-1").size());
        assertEquals(gold + reward, user.gold);
    }

    @Test
    public void theEventHookOfTheSwitchReachesTheBackend() throws Exception {
        ActivityController<WzFullActivity> page = startSignedIn("dev-perm-2");
        List<String> heard = new ArrayList<>();
        // held by the page (the router keeps its listener weakly)
        listener = new QuickManager.QuickListener() {
            @Override
            public void onSuccess(String modOpt) {
                heard.add(modOpt);
            }

            @Override
            public void onFail(String url, String errorMsg) {
                heard.add("fail " + errorMsg);
            }

            @Override
            public void onRewardResult(boolean reward) {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onAdShow(WzAdInfo adInfo) {
            }
        };
        switchOnInSettings(page, listener);
        // the page hears of the switch once the backend took the event hook
        await(() -> !heard.isEmpty());
        assertEquals(Collections.singletonList("OPEN_NOTIFICATION"), heard);
        List<Map<?, ?>> hooks = hooks("dev-perm-2");
        assertEquals(1, hooks.size());
        assertEquals("11", hooks.get(0).get("event"));
    }

    /** The started app (notifications off) with the device's account signed in, on the earn container. */
    private static ActivityController<WzFullActivity> startSignedIn(String device) throws InterruptedException {
        shadowOf(notifications()).setNotificationsEnabled(false);
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        idle(20);
        EarnPages.signIn(server, device);
        ActivityController<WzFullActivity> page = Robolectric.buildActivity(WzFullActivity.class).setup();
        idle(10);
        return page;
    }

    /** OPEN_NOTIFICATION opens the app's settings; the user switches notifications on and comes back. */
    private static void switchOnInSettings(ActivityController<WzFullActivity> page, QuickManager.QuickListener listener)
            throws InterruptedException {
        shadowOf(notifications()).setNotificationsEnabled(false);
        QuickManager.INSTANCE.startWithAndroid(page.get(), "OPEN_NOTIFICATION", "", listener);
        Intent settings = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        page.pause().stop();
        shadowOf(notifications()).setNotificationsEnabled(true);
        page.restart().start().resume();
        idle(5);
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** The event hooks for the notifications the backend keeps for the device. */
    private static List<Map<?, ?>> hooks(String device) {
        List<Object> events;
        synchronized (server.state) {
            events = new ArrayList<>(server.state.events.getOrDefault(device, Collections.emptyList()));
        }
        List<Map<?, ?>> found = new ArrayList<>();
        for (Object o : events) {
            if (o instanceof Map && "PLAT_NOTICE_POWER".equals(((Map<?, ?>) o).get("action"))) {
                found.add((Map<?, ?>) o);
            }
        }
        return found;
    }
}
