package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.hz.wzsdk.core.entity.MineInfo;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/** The data facade against the backend stand-in: the user's info and the device report. */
@RunWith(RobolectricTestRunner.class)
public class DataApiTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
        server.state.data.put("newUserGold", 4321);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The SDK start activates the device, as the launcher does. */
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
        for (int i = 0; i < 400 && server.state.usersByToken.isEmpty(); i++) {
            idle();
        }
    }

    @Test
    public void userInfoComesFromBackend() throws Exception {
        final MineInfo[] info = new MineInfo[1];
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onUserInfo(MineInfo bean) {
                info[0] = bean;
            }

            @Override
            public void onFail(String error) {
            }
        });
        for (int i = 0; i < 400 && info[0] == null; i++) {
            idle();
        }
        assertNotNull("no user info", info[0]);
        State.User user = server.state.usersByToken.values().iterator().next();
        assertEquals(user.deviceId, info[0].getDevId());
        assertEquals(4321, info[0].getGold());
    }

    @Test
    public void deviceReportReachesBackend() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String device = server.state.usersByToken.values().iterator().next().deviceId;
        DataApi.getInstance().reportDeviceInfo(activity);
        for (int i = 0; i < 400 && !server.state.deviceExtras.containsKey(device); i++) {
            idle();
        }
        Map<String, Object> extra = server.state.deviceExtras.get(device);
        assertNotNull("no device report", extra);
        assertEquals(Build.MODEL, extra.get("model"));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
