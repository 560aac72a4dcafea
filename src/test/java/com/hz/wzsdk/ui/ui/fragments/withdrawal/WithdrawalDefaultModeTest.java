package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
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
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * WITHDRAWAL's default amount: with no amount tapped, the withdraw button pays the first listed
 * amount that is not a function entry.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalDefaultModeTest {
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
    @SuppressWarnings("unchecked")
    public void untappedPicksTheFirstPayingAmount() throws Exception {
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
        State.User user = signedInUser("dev-wd-2");
        user.mobile = "13800000002";
        user.wxBind = 1;
        user.amount = 5.0;
        // the first listed mode (0.30) opens a function instead of paying an amount
        Map<String, Object> first = (Map<String, Object>) State.list(State.obj(server.state.data, "withdraw"), "modes").get(0);
        first.put("funcOpt", "SIGN");

        QuickManager.INSTANCE.startWithAndroid(activity, "WITHDRAWAL");
        idle();
        WithdrawalFragment page = find(activity.getSupportFragmentManager());
        GridView grid = page.getView().findViewById(R.id.gv_grade);
        AccountFixture.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

        // no amount tapped: the withdrawal pays the first plain amount, 1.00
        page.getView().findViewById(R.id.btn_withdrawal).performClick();
        AccountFixture.await(() -> server.state.withdrawals.get(user.userId) != null);
        assertEquals(1.0, (Double) server.state.withdrawals.get(user.userId).get(0).get("amount"), 0.001);
    }

    private static WithdrawalFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            WithdrawalFragment inner = f instanceof WithdrawalFragment ? (WithdrawalFragment) f
                    : find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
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
