package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.withdraw.WithdrawDialogHelper;
import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.BackendServer;
import stubserver.State;

/**
 * WITHDRAWAL through the router: the page lists the backend's amounts, and the withdraw button
 * asks the backend, which pays only what the user's balance covers.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalFragmentTest {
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
    public void withdrawTakesOnlyWhatTheBalanceCovers() throws Exception {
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
        // a member with a bound phone and 5.00 of cash
        State.User user = signedInUser("dev-wd-1");
        user.mobile = "13800000001";
        user.wxBind = 1;
        user.amount = 5.0;

        QuickManager.INSTANCE.startWithAndroid(activity, "WITHDRAWAL");
        idle();
        WithdrawalFragment page = find(activity.getSupportFragmentManager());
        assertNotNull("WITHDRAWAL opened no WithdrawalFragment", page);
        GridView grid = page.getView().findViewById(R.id.gv_grade);
        // the amounts and the bound account come from the backend on worker threads
        TextView nick = page.getView().findViewById(R.id.ctv_wx_nickname);
        AccountFixture.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3
                && user.nickName.contentEquals(nick.getText()));
        ListAdapter amounts = grid.getAdapter();
        assertEquals(3, amounts.getCount());
        assertEquals(10f, ((WithdrawalConfigBean.WithdrawalModeBean) amounts.getItem(2)).getAmount(), 0.001);

        // 10.00 is more than the balance: refused, nothing taken
        grid.performItemClick(grid, 2, 2);
        page.getView().findViewById(R.id.btn_withdrawal).performClick();
        idle();
        // the notice check and the request run on worker threads: wait for the refusal's toast
        AccountFixture.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("less than 10.00"));
        assertEquals(5.0, user.amount, 0.001);
        assertNull(server.state.withdrawals.get(user.userId));

        // 1.00 is covered: taken off the balance and kept as a withdrawal
        grid.performItemClick(grid, 1, 1);
        page.getView().findViewById(R.id.btn_withdrawal).performClick();
        AccountFixture.await(() -> Math.abs(user.amount - 4.0) < 0.001 && server.state.withdrawals.get(user.userId) != null);
        assertEquals(4.0, user.amount, 0.001);
        assertEquals(1, server.state.withdrawals.get(user.userId).size());
        assertEquals(1.0, (Double) server.state.withdrawals.get(user.userId).get(0).get("amount"), 0.001);
    }

    @Test
    public void wechatBindErrorShowsItsDialog() throws Exception {
        // a failed payee check (backend code 200090) asks the user to change the account
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawDialogHelper.getInstance().showWechatBindError(activity, "1");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown for the failed payee check", dialog != null && dialog.isShowing());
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
