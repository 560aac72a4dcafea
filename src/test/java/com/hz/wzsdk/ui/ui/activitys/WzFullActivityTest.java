package com.hz.wzsdk.ui.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import stubserver.BackendServer;

/**
 * The main container as the launcher opens it once the SDK is started: MainFragment's tabs, tab
 * switching, and the back key's exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WzFullActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The launcher starts the SDK (App.initSdk) before it opens the main container. */
    @Before
    public void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    @Test
    public void showsTabsAndSwitchesThem() {
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idleFor(600);
        MainFragment main = findMain(activity);
        assertNotNull("no MainFragment in the container", main);

        ViewPager pager = main.getView().findViewById(R.id.fragment_container);
        ViewGroup nav = main.getView().findViewById(R.id.main_nav_view);
        assertEquals(nav.getChildCount(), pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().getCount() >= 3);
        assertEquals(0, pager.getCurrentItem());

        int last = nav.getChildCount() - 1;
        nav.getChildAt(last).performClick();
        idleFor(100);
        assertEquals(last, pager.getCurrentItem());
    }

    @Test
    public void backKeyShowsExitDialogAndConfirmLeaves() throws Exception {
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idleFor(600);
        // The container ignores back within its first second (wall clock).
        Thread.sleep(1100);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = null;
        // Other popups of the container (the newcomer guide) queue ahead of it: close them as a
        // user would, and look for the exit dialog among all shown dialogs.
        for (int i = 0; i < 400 && !(dialog instanceof ExitDialog); i++) {
            idleFor(50);
            Thread.sleep(50);
            for (Dialog shown : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (shown instanceof ExitDialog && shown.isShowing()) {
                    dialog = shown;
                } else if (shown.isShowing()) {
                    shown.dismiss();
                }
            }
        }
        assertTrue("the back key showed no exit dialog", dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Confirming finishes every activity and then ends the process: catch the exit here.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            dialog.findViewById(com.hz.wzsdk.core.R.id.tv_exit).performClick();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals("exit 0", exit);
        assertTrue(activity.isFinishing());
    }

    private static MainFragment findMain(WzFullActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MainFragment) {
                    return (MainFragment) child;
                }
            }
        }
        return null;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
