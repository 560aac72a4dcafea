package com.bytedance.sdk.commonsdk.biz.proguard.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/** Customer service: the backend's link for the entrance is opened in WeChat, which must be there. */
@RunWith(RobolectricTestRunner.class)
public class ContactServiceManagerTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("entranceType", 6);
        link.put("url", "weixin://dl/business/?t=service");
        State.obj(server.state.data, "customerService").put("6", link);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void publishedLinkAsksForWeChatWhenItIsMissing() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        Robolectric.buildActivity(WzFullActivity.class).setup();
        for (int i = 0; i < 400 && server.state.usersByToken.get(HzParameter.loadToken()) == null; i++) {
            idle();
        }
        ContactServiceManager.getInstance().openCustomerService();
        for (int i = 0; i < 400 && !"请安装微信!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("请安装微信!", ShadowToast.getTextOfLatestToast());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
