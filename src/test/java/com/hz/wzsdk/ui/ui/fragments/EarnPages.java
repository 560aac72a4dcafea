package com.hz.wzsdk.ui.ui.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.zalvifen.wzoltr.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.BackendServer;
import stubserver.State;

/** The earn-rewards pages' test fixture: the started app, a signed-in user, the router, dialogs. */
public final class EarnPages {
    private EarnPages() {
    }

    /** The launcher's start of the SDK, its wait on the splash (the config arrives), then the main container. */
    public static WzFullActivity start() throws InterruptedException {
        initSdk();
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idle(20);
        return activity;
    }

    private static void initSdk() throws InterruptedException {
        // A start is a new process: the router's double-click memory (per page, on SystemClock,
        // which Robolectric restarts each test) begins empty, so an open is not dropped as a repeat
        // of an earlier test's.
        ((SparseArray<?>) ReflectionHelpers.getStaticField(ClickUtils.class, "LAST_CLICK")).clear();
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        idle(20);
    }

    /** As start, with a new account of the test's own signed in before the main container opens. */
    public static WzFullActivity startSignedIn(BackendServer server, String device) throws InterruptedException {
        initSdk();
        signIn(server, device);
        return Robolectric.buildActivity(WzFullActivity.class).setup().get();
    }

    /** A new account of the test's own, once the start's activation had its few seconds. */
    public static State.User signIn(BackendServer server, String device) throws InterruptedException {
        for (int i = 0; i < 400 && server.state.usersByToken.get(HzParameter.loadToken()) == null; i++) {
            idle(1);
        }
        State.User user = server.state.userOf(device);
        HzParameter.saveToken(server.state.newToken(user));
        return user;
    }

    /** Opens the type through the router and returns the page of that class it opened. */
    public static <T extends Fragment> T open(WzFullActivity activity, String type, String content, Class<T> page)
            throws InterruptedException {
        QuickManager.INSTANCE.startWithAndroid(activity, type, content);
        T found = null;
        for (int i = 0; i < 400 && found == null; i++) {
            idle(1);
            found = find(activity.getSupportFragmentManager(), page);
        }
        if (found == null) {
            throw new AssertionError(type + " opened no " + page.getSimpleName());
        }
        return found;
    }

    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Clicks the view in the dialog that holds it, closing the dialogs queued before it. */
    public static void clickInDialog(int id) throws InterruptedException {
        // up to ~20 s: the dialog may wait on a backend answer
        for (int i = 0; i < 80; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    d.findViewById(id).performClick();
                    idle(5);
                    return;
                }
            }
            closeShowing();
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The showing dialog of the type, once the dialogs the queue shows before it are closed. */
    public static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && type.isInstance(d)) {
                    return type.cast(d);
                }
            }
            closeShowing();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Closes the showing dialogs, and those the dialog queue shows after them. */
    public static void closeDialogs() throws InterruptedException {
        for (int round = 0; round < 5 && closeShowing(); round++) {
        }
    }

    private static boolean closeShowing() throws InterruptedException {
        boolean closed = false;
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing()) {
                d.dismiss();
                closed = true;
            }
        }
        idle(5);
        return closed;
    }

    /** Runs the main looper until the condition holds, for up to ~20 s (backend answers under load). */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
    }

    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
