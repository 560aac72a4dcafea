package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.BackendServer;

/** An outside caller's LaunchApi.startWz opens the container, which opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApiTest {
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
    public void startWzOpensItsPageInANewContainer() {
        Application app = RuntimeEnvironment.getApplication();
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        idleFor(600);

        LaunchApi.getInstance().startWz(app, LaunchApi.LaunchEnum.WITHDRAWAL);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WzFullActivity.class.getName(), intent.getComponent().getClassName());

        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class, intent).setup().get();
        idleFor(600);
        assertTrue("WITHDRAWAL opened no WithdrawalFragment", has(activity.getSupportFragmentManager()));
    }

    private static boolean has(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof WithdrawalFragment || has(f.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
