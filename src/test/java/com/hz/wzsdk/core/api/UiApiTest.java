package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/** The UI facade's withdrawal float: it shows the backend's balance and opens the withdrawal page. */
@RunWith(RobolectricTestRunner.class)
public class UiApiTest {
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
    public void withdrawalFloatShowsBalanceAndOpensWithdrawal() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idle(20);
        State.User user = signedInUser("dev-float-1");
        user.amount = 2.5;

        BaseWindow window = UiApi.getInstance().buildWithdrawalFloat(activity);
        // added to a resumed activity, the window gets its resume at once and fetches the balance
        window.show();
        idle(20);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        View floatView = shown.get(shown.size() - 1);
        TextView desc = floatView.findViewById(R.id.tv_desc);
        // the balance comes from the backend on a worker thread
        AccountFixture.await(() -> ("¥:2.50" + ResUtils.getString(R.string.hzwz_text_yuan)).contentEquals(desc.getText()));
        assertEquals("¥:2.50" + ResUtils.getString(R.string.hzwz_text_yuan), desc.getText().toString());

        floatView.performClick();
        idle(20);
        assertNotNull("the float opened no WithdrawalFragment", find(activity.getSupportFragmentManager()));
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

    /** The account the start activated (awaited a few seconds), else a new one whose token the app gets. */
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

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
