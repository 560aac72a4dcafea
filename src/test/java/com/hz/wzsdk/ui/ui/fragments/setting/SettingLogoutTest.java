package com.hz.wzsdk.ui.ui.fragments.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.State;

/** Logout from SETTING's exit row: the phone account leaves the device, which gets a visitor's token (user/logout). */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private static SettingFragment open(AccountFixture app) throws Exception {
        QuickManager.INSTANCE.startWithAndroid(app.activity, "SETTING");
        AccountFixture.idle(20);
        SettingFragment page = app.find(SettingFragment.class);
        assertNotNull("SETTING opened no SettingFragment", page);
        return page;
    }

    @Test
    public void exitRowSignsOut() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-set-2");
        user.mobile = "13800000022";
        SettingFragment page = open(app);
        // the page's account (and the signed-in state it brings) comes from the backend on a worker thread
        TextView phone = page.getView().findViewById(R.id.ctv_phone);
        AccountFixture.await(() -> LoginApi.getInstance().isLogin() && "13800000022".contentEquals(phone.getText()));
        assertTrue(LoginApi.getInstance().isLogin());

        page.getView().findViewById(R.id.rl_exit).performClick();
        Dialog confirm = AccountFixture.awaitDialogWith(com.hz.wzsdk.core.R.id.tv_left_btn);
        confirm.findViewById(com.hz.wzsdk.core.R.id.tv_left_btn).performClick();
        TextView userId = page.getView().findViewById(R.id.ctv_userid);
        AccountFixture.await(() -> !LoginApi.getInstance().isLogin() && "-".contentEquals(userId.getText())
                && server.state.usersByToken.get(HzParameter.loadToken()) != user);
        // the phone account left the device, which holds a visitor's token now
        State.User visitor = server.state.usersByToken.get(HzParameter.loadToken());
        assertNotNull(visitor);
        assertNotSame(user, visitor);
        assertEquals("", visitor.mobile);
        assertTrue(server.state.detached.contains(user));
        assertEquals("-", userId.getText().toString());
    }
}
