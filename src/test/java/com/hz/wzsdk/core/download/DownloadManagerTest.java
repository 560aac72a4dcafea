package com.hz.wzsdk.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.entity.stat.PutStatOpt;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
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
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * An app download: the package comes from the backend into the app's download folder through the
 * SDK's download queue (DownloadManager2), the start and the success are reported, and the
 * installer is asked to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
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
    public void downloadSavesPackageAndReportsIt() throws Exception {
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
            idle(1);
        }
        State.User user = server.state.usersByToken.get(HzParameter.loadToken());

        DownloadApp app = new DownloadApp();
        app.setAppid(77);
        app.setAppName("Demo");
        app.setPackageName("com.example.demo");
        app.setVersionCode(3);
        app.setAppDownUrl("http://127.0.0.1:18080/down/app/demo.apk");
        DownloadManager.instance.download(app);

        List<String> stats = new ArrayList<>();
        Intent install = null;
        for (int i = 0; i < 400 && install == null; i++) {
            idle(1);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            install = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }
        // the statistics reach the backend from worker threads, and may come after the install prompt
        for (int i = 0; i < 400 && !stats.contains("" + PutStatOpt.DOWNLOAD_SUCCESS.index); i++) {
            if (i > 0) {
                idle(1);
            }
            stats.clear();
            for (Object o : new ArrayList<>(server.state.events.getOrDefault(user.deviceId, new ArrayList<>()))) {
                Map<?, ?> m = (Map<?, ?>) o;
                if ("77".equals(m.get("targetAppId"))) {
                    stats.add(String.valueOf(m.get("appStat")));
                }
            }
        }
        assertTrue(stats.toString(), stats.contains("" + PutStatOpt.START_DOWNLOAD.index));
        assertTrue(stats.toString(), stats.contains("" + PutStatOpt.DOWNLOAD_SUCCESS.index));
        // once downloaded, the package is handed to the installer
        assertNotNull("no install prompt", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/wz/down/app/Democom.example.demo.apk"));
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
