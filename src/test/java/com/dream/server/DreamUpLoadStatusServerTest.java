package com.dream.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dream.core.adapter.MgMoBiBaseServer;
import com.dream.main.DreamInfoDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A status report that fails is handed on for a retry. */
@RunWith(RobolectricTestRunner.class)
public class DreamUpLoadStatusServerTest {

    @After
    public void removeListener() {
        DreamInfoDispatcher.removeListener("uploadResert");
    }

    @Test
    public void failedReportIsRetried() throws Exception {
        final Object[][] retry = new Object[1][];
        DreamInfoDispatcher.addListener("uploadResert", new MgMoBiBaseServer() {
            @Override
            public void excute(String key, Object p) {
                retry[0] = (Object[]) p;
            }
        });
        // Nothing listens on port 1, so the report fails.
        DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), new Object[]{"http://127.0.0.1:1/show"});
        for (int i = 0; i < 200 && retry[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertNotNull("no retry", retry[0]);
        assertEquals("http://127.0.0.1:1/show", retry[0][0]);
    }
}
