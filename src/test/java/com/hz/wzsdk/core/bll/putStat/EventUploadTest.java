package com.hz.wzsdk.core.bll.putStat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.ui.activity.PhotoViewActivity;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * The event upload: an event is kept in the SDK's store, sent to the backend's event record and
 * then dropped from the store. Events come from the usage statistics helper and from the timed
 * action of a screen (from resume to pause).
 */
@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    private static BackendServer server;
    private State.User user;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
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
        user = server.state.userOf("event-device");
        HzParameter.saveToken(server.state.newToken(user));
        idle(500);
    }

    @Test
    public void statisticIsUploadedThenDroppedFromStore() throws Exception {
        DelayPutStatHelper.getInstance().putStat("new_gift_show", "from-test", true);
        for (int i = 0; i < 400 && sent("new_gift_show").isEmpty(); i++) {
            idle(100);
        }
        assertEquals(1, sent("new_gift_show").size());
        assertEquals("from-test", sent("new_gift_show").get(0).get("eventParam"));
        for (int i = 0; i < 400 && !"[]".equals(MmkvStorage.getDefault().getString("eventList", "")); i++) {
            idle(100);
        }
        assertEquals("[]", MmkvStorage.getDefault().getString("eventList", ""));
    }

    @Test
    public void screenTimeFromResumeToPauseIsUploaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putStringArrayListExtra(PhotoViewActivity.IMAGE_KEY,
                        new ArrayList<>(Collections.singletonList("http://127.0.0.1:18080/img/a.png")));
        ActivityController<PhotoViewActivity> screen = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup();
        Thread.sleep(300);
        screen.pause();
        for (int i = 0; i < 400 && sent("1").isEmpty(); i++) {
            idle(100);
        }
        assertEquals(1, sent("1").size());
        Object duration = sent("1").get(0).get("eventParam");
        assertNotNull(duration);
        assertTrue("measured " + duration, Long.parseLong(String.valueOf(duration)) >= 300);
    }

    /** The events of a key the backend recorded for this device. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> sent(String key) {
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
