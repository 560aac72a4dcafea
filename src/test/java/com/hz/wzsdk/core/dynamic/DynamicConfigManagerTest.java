package com.hz.wzsdk.core.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;

/**
 * Dynamic config: once the app's start has picked a domain it fetches the backend's config, and
 * the ads-between-list-items count follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicConfigManagerTest {
    private static BackendServer server;

    @BeforeClass
    @SuppressWarnings("unchecked")
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
        Map<String, Object> listAd = new LinkedHashMap<>();
        listAd.put("itemIntervalNum", 7);
        Map<String, Object> adcontrol = new LinkedHashMap<>();
        adcontrol.put("listAd", listAd);
        ((Map<String, Object>) server.state.data.get("dynamicConfig")).put("adcontrol", adcontrol);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void startFetchesBackendConfig() throws Exception {
        DynamicConfigManager manager = DynamicConfigManager.getInstance();
        for (int i = 0; i < 400 && manager.getItemIntervalNum2() != 7; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(7, manager.getItemIntervalNum2());
    }
}
