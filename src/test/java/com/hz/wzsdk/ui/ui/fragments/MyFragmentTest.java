package com.hz.wzsdk.ui.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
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
        // a signed-in user the backend knows, with coins and cash of its own
        State.User user = server.state.userOf("dev-mine-1");
        user.nickName = "Reader One";
        user.amount = 3.5;
        HzParameter.saveToken(server.state.newToken(user));
        QuickManager.INSTANCE.startWithAndroid(activity, "MINE");
        idle();
        List<MyFragment> opened = all(activity.getSupportFragmentManager());
        opened.removeAll(tabs);
        assertEquals("MINE opened no MyFragment", 1, opened.size());
        MyFragment mine = opened.get(0);
        TextView name = mine.getView().findViewById(R.id.tv_name);
        TextView amount = mine.getView().findViewById(R.id.tv_amount);
        assertEquals("Reader One", name.getText().toString());
        assertEquals("3.5", amount.getText().toString());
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

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
