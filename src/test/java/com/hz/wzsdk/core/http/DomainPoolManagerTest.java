package com.hz.wzsdk.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.hz.wzsdk.common.http.DomainPoolManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import stubserver.BackendServer;

/**
 * Domain failover: with a dead domain first in the saved pool, the manager moves on to the live
 * one and reports the dead one to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainPoolManagerTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void deadDomainIsSkippedAndReported() throws Exception {
        // the app's start fetched and saved the pool; wait for it, then put a dead domain first
        for (int i = 0; i < 400 && MmkvStorage.getDefault().getString("DOMAIN_NAME", "").isEmpty(); i++) {
            Thread.sleep(50);
        }
        int deadPort;
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        String dead = "http://127.0.0.1:" + deadPort;
        String live = "http://127.0.0.1:18080";
        MmkvStorage.getDefault().putString("DOMAIN_NAME", "[\"" + dead + "\",\"" + live + "\"]");

        final String[] chosen = new String[1];
        DomainPoolManager.getInstance().init(ok -> chosen[0] = ok ? "yes" : "no");
        for (int i = 0; i < 400 && !(server.state.failedDomains.contains(dead) && live.equals(DomainPoolManager.getInstance().getBaseUrl())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("yes", chosen[0]);
        assertEquals(live, DomainPoolManager.getInstance().getBaseUrl());
        assertTrue("the dead domain was not reported", server.state.failedDomains.contains(dead));
    }
}
