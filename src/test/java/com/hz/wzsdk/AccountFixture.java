package com.hz.wzsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.zalvifen.wzoltr.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/** The account tests' start: the SDK up, WzFullActivity open, the signed-in user as the backend knows it. */
public final class AccountFixture {
    public final BackendServer server;
    public WzFullActivity activity;

    public AccountFixture(BackendServer server) {
        this.server = server;
    }

    /** Starts the SDK and the full-screen activity, with WeChat installed on the device. */
    public AccountFixture start() throws InterruptedException {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idle(20);
        return this;
    }

    /**
     * The account the app is signed in with: the one the start activated (awaited up to ~20 s on
     * loaded machines, so it cannot replace a token given later), else a new one whose token the app gets.
     */
    public State.User signedInUser(String device) throws InterruptedException {
        for (int i = 0; i < 400 && current() == null; i++) {
            idle(1);
        }
        State.User user = current();
        if (user == null) {
            user = server.state.userOf(device);
            HzParameter.saveToken(server.state.newToken(user));
        }
        return user;
    }

    /** The user of the token the app holds now. */
    public State.User current() {
        return server.state.usersByToken.get(HzParameter.loadToken());
    }

    /** Runs the main looper while the background calls answer (rounds of 50 ms wall, 100 ms looper). */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits until the condition holds (at most ~40 s, for loaded machines). */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
    }

    /** The most recent showing dialog that holds a view of the id (other dialogs may show on top). */
    public static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Waits for a showing dialog that holds a view of the id; other popups showing meanwhile (which
     * hold the dialog queue) are closed, as the user would.
     */
    public static Dialog awaitDialogWith(int viewId) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Dialog d = dialogWith(viewId);
            if (d != null) {
                return d;
            }
            for (Dialog other : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (other.isShowing()) {
                    other.dismiss();
                }
            }
            idle(1);
        }
        return null;
    }

    /** The first fragment of the type, searched through the child fragment managers. */
    public <T> T find(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T inner = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
