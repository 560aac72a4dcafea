package com.hz.wzsdk.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.NetUtils;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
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
 * The DNS-hijack check a full-screen video starts: the ad domains of the dynamic config are
 * resolved; one resolving into the backend's IP blacklist is reported as blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainCheckerTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
        Map<String, Object> adcommon = new LinkedHashMap<>();
        adcommon.put("acDomainList", Collections.singletonList(Collections.singletonMap("domainUrl", "localhost")));
        Map<String, Object> adcontrol = new LinkedHashMap<>();
        adcontrol.put("adcommon", adcommon);
        State.obj(server.state.data, "dynamicConfig").put("adcontrol", adcontrol);
        server.state.data.put("ipBlacklist", Collections.singletonList("127.0.0.0~127.255.255.255"));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void adDomainResolvingIntoBlacklistIsReported() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        for (int i = 0; i < 400 && (DynamicConfigManager.getInstance().getConfig() == null
                || DynamicConfigManager.getInstance().getConfig().getAdcontrol() == null); i++) {
            idle(50);
        }
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        // The first check fetches the blacklist; a later one has it for sure.
        for (int n = 0; n < 3 && sent("IPBlack").isEmpty(); n++) {
            QuickManager.INSTANCE.watchFullVideo(activity, "full_loc", false, new AdCallback() {
            });
            for (int i = 0; i < 100 && sent("IPBlack").isEmpty(); i++) {
                idle(100);
            }
        }
        assertFalse("no blocked domain reported", sent("IPBlack").isEmpty());
        assertEquals("localhost#127.0.0.1", sent("IPBlack").get(0).get("eventParam"));
    }

    @Test
    public void blacklistRangeEndingAbove128TakesAnAddressInside() {
        assertTrue(NetUtils.isIpInRange("127.0.0.1", "100.0.0.0", "200.0.0.0"));
    }

    /** The events of a key the backend recorded. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> sent(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Object> events : server.state.events.values()) {
            for (Object o : events) {
                if (o instanceof Map && key.equals(String.valueOf(((Map<String, Object>) o).get("eventKey")))) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }

    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
    }
}
