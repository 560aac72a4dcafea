package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.hz.wzsdk.core.ui.dialog.CheckVersionDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** The update check: a newer version published on the backend brings the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogApiTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
        Map<String, Object> newer = new LinkedHashMap<>();
        newer.put("versionId", 2);
        newer.put("versionCode", 12031);
        newer.put("versionName", "1.2.3.1");
        newer.put("desc", "Newer release.");
        newer.put("isForceUpdate", 0);
        List<Object> versions = new ArrayList<>((List<?>) server.state.data.get("versions"));
        versions.add(newer);
        server.state.data.put("versions", versions);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] update = new boolean[1];
        DialogApi.getInstance().checkUpdate(activity, new DialogApi.OnCheckUpdateCallback() {
            @Override
            public void onUpdate() {
                update[0] = true;
            }

            @Override
            public void onNoUpdate() {
            }

            @Override
            public void onCancelUpdate() {
            }

            @Override
            public void onCheckFail() {
            }

            @Override
            public void onComplete() {
            }
        });
        Dialog dialog = null;
        for (int i = 0; i < 200 && !(dialog instanceof CheckVersionDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue("no update reported", update[0]);
        assertTrue("the update dialog did not show", dialog instanceof CheckVersionDialog && dialog.isShowing());
    }
}
