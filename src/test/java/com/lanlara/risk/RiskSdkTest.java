package com.lanlara.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo2.DeviceInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.risk.EventBatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.risk.UrlSelector;
import com.hz.wzsdk.core.api.WZSDK;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * The risk SDK as the app drives it against the backend stand-in: init picks the risk server and
 * fetches the device's verdict; the fingerprint holds this device; feed and ad-business records
 * are posted to the server in batches (their hidden keys and charset leave the bodies empty).
 */
@RunWith(RobolectricTestRunner.class)
public class RiskSdkTest {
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
    public void initPicksServerAndFetchesVerdict() throws Exception {
        RiskManager.getInstance().riskData = null;
        init();
        assertEquals("http://127.0.0.1:18080/", UrlSelector.Companion.getInstance().getSelectedUrl());
        await(() -> RiskManager.getInstance().riskData != null);
        assertEquals(server.state.riskUuids.get("unknown"), RiskManager.getInstance().riskData.getUuid());
    }

    @Test
    public void fingerprintHoldsThisDevice() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfoCollector.INSTANCE.collectDeviceInfo();
        assertEquals(app.getPackageName(), DeviceInfoCollector.INSTANCE.getPackageName());
        assertEquals(Locale.getDefault().getLanguage(), DeviceInfoCollector.INSTANCE.getLanguage());
    }

    @Test
    public void feedInfoIsSentInBatch() throws Exception {
        init();
        int before = quietReports();
        Map<String, Object> feed = new HashMap<>();
        feed.put("feedId", "f1");
        AdStatReporter.updateFeedInfo(feed);
        await(() -> reports() > before && EventBatcher.Companion.getInstance().getPendingEvents().isEmpty());
    }

    @Test
    public void adStatIsSentWhenActivityPauses() throws Exception {
        init();
        AdStatReporter.reportAdStat("rewardedVideo", null, "HZ_AD_STAT_NODE_CLICK");
        int before = quietReports();
        Robolectric.buildActivity(Activity.class).setup().pause();
        await(() -> reports() > before);
    }

    @Test
    public void eventsAddedWhileAFlushEndsAreKept() throws Exception {
        EventBatcher batcher = new EventBatcher();
        batcher.setFlushing(true);
        AtomicBoolean done = new AtomicBoolean();
        int[] flushed = new int[1];
        Throwable[] failure = new Throwable[1];
        Thread flusher = new Thread(() -> {
            try {
                while (!done.get()) {
                    // As a flush takes the pending events and FlushTask.flushDone then drops them.
                    List<Map<String, Object>> batch = new ArrayList<>(batcher.getPendingEvents());
                    batcher.getPendingEvents().removeAll(batch);
                    flushed[0] += batch.size();
                }
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        flusher.start();
        for (int i = 0; i < 100000 && failure[0] == null; i++) {
            Map<String, Object> event = new HashMap<>();
            event.put("event", i);
            batcher.add(event);
        }
        done.set(true);
        flusher.join();
        assertNull(failure[0]);
        assertEquals(100000, flushed[0] + batcher.getPendingEvents().size());
    }

    private static void init() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final boolean[] done = new boolean[2];
        RiskManager.getInstance().initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(String msg) {
                done[1] = true;
            }
        });
        await(() -> done[0] || done[1]);
        assertTrue("risk init failed", done[0]);
    }

    private static int reports() {
        synchronized (server.state) {
            int n = 0;
            for (List<Object> l : server.state.riskReports.values()) {
                n += l.size();
            }
            return n;
        }
    }

    /** The number of risk reports once the calls that init set off have ended. */
    private static int quietReports() throws InterruptedException {
        int n = -1;
        while (n != reports()) {
            n = reports();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1000);
        }
        return n;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
