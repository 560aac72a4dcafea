package com.hz.wzsdk.ui.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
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

import stubserver.BackendServer;
import stubserver.State;

/** MINE through the router: MyFragment shows the signed-in user the backend knows. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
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
    public void mineShowsUserFromBackend() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idle();
        List<MyFragment> tabs = all(activity.getSupportFragmentManager());
        // the signed-in user as the backend knows it
        State.User user = signedInUser("dev-mine-1");
        QuickManager.INSTANCE.startWithAndroid(activity, "MINE");
        idle();
        List<MyFragment> opened = all(activity.getSupportFragmentManager());
        opened.removeAll(tabs);
        assertEquals("MINE opened no MyFragment", 1, opened.size());
        MyFragment mine = opened.get(0);
        TextView name = mine.getView().findViewById(R.id.tv_name);
        TextView devId = mine.getView().findViewById(R.id.stv_devId);
        // the page's account comes from the backend on a worker thread
        AccountFixture.await(() -> user.nickName.contentEquals(name.getText()) && devId.getText().toString().endsWith(user.deviceId));
        assertEquals(user.nickName, name.getText().toString());
        assertTrue(devId.getText().toString().endsWith(user.deviceId));
    }

    private static List<MyFragment> all(FragmentManager fm) {
        List<MyFragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MyFragment) {
                out.add((MyFragment) f);
            }
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    /**
     * The account the app is signed in with: the one the start activated (awaited for a few
     * seconds, so it cannot replace a token given later), else a new one whose token the app gets.
     */
    private static State.User signedInUser(String device) throws InterruptedException {
        for (int i = 0; i < 400 && server.state.usersByToken.get(HzParameter.loadToken()) == null; i++) {
            idle(1);
        }
        State.User user = server.state.usersByToken.get(HzParameter.loadToken());
        if (user == null) {
            user = server.state.userOf(device);
            HzParameter.saveToken(server.state.newToken(user));
        }
        return user;
    }

    private static void idle() throws InterruptedException {
        idle(20);
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
