package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;


import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.ui.ui.activitys.GuidePagesActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/**
 * The app's start as Android runs it: App from the manifest, then the launcher AppActivity against
 * the backend stand-in. A new user agrees to the privacy and permission dialogs and reaches the
 * guide pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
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
    public void newUserAgreesAndReachesGuidePages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.getAllPermission(app));

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        System.out.println("start: " + activity.getClass().getSimpleName() + " shows " + privacy.getClass().getSimpleName());
        privacy.findViewById(R.id.btn_agree).performClick();
        idle();

        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission instanceof PermissionDialog);
        System.out.println("start: agreed, then " + permission.getClass().getSimpleName());
        permission.findViewById(R.id.btn_agree).performClick();

        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            idle();
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the start opened no next screen", next);
        System.out.println("start: next screen " + next.getComponent().getClassName());
        assertEquals(GuidePagesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the SDK does not see the agreement", HzParameter.hasAgreedProtocol());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
