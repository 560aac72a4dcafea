package com.hz.wzsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediaAdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.zalvifen.wzoltr.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** A full video asked for while the app runs on the GroMore mediation (a JVM of its own). */
@RunWith(RobolectricTestRunner.class)
public class GroMoreFullVideoTest {
    private final BackendServer server;

    public GroMoreFullVideoTest() throws Exception {
        server = BackendServer.start(18080);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void fullVideoLoadsThenShows() {
        Application app = RuntimeEnvironment.getApplication();
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaAdHelper.initSdk(app, MediaAdHelper.TYPE_GRO_MORE, "app", "key");
        idleFor(500);
        List<String> events = new ArrayList<>();
        QuickManager.INSTANCE.watchFullVideo(activity, "full_loc", false, new AdCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        });
        idleFor(3000);
        assertEquals("[loaded, close]", events.toString());
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
