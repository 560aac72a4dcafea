package com.dream.adapter3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A splash load the ad network answers with an error is reported to mediation as failed. */
@RunWith(RobolectricTestRunner.class)
public class DreamSplashAdapterTest {

    @Test
    public void loadErrorIsReportedAsLoadFail() throws Exception {
        final List<String> events = new CopyOnWriteArrayList<>();
        DreamSplashAdapter adapter = new DreamSplashAdapter();
        adapter.setEvents((name, detail) -> events.add(name));
        // The ad server can't be reached here, so the network reports a load error.
        adapter.load(RuntimeEnvironment.getApplication(), new AdSlot("splash"), new MediationCustomServiceConfig("splash"));
        for (int i = 0; i < 300 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(events.toString(), events.contains("loadFail"));
    }
}
