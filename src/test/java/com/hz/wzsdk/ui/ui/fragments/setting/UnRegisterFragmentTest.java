package com.hz.wzsdk.ui.ui.fragments.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.State;

/** UNREGRISTER_PHONE through the router: the code sent to the account's (masked) number deregisters it. */
@RunWith(RobolectricTestRunner.class)
public class UnRegisterFragmentTest {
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
    public void codeOfTheOwnNumberDeregisters() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-unreg-1");
        user.mobile = "13800000041";
        UserInfoManager.getInstance().refreshUserInfo();
        AccountFixture.await(() -> UserInfoManager.getInstance().getUserInfo() != null
                && "13800000041".equals(UserInfoManager.getInstance().getUserInfo().getMobile()));
        QuickManager.INSTANCE.startWithAndroid(app.activity, "UNREGRISTER_PHONE");
        AccountFixture.idle(20);
        UnRegisterFragment page = app.find(UnRegisterFragment.class);
        assertNotNull("UNREGRISTER_PHONE opened no UnRegisterFragment", page);
        View v = page.getView();

        v.findViewById(R.id.tv_send_sms).performClick();
        AccountFixture.await(() -> server.state.smsCodes.containsKey("13800000041"));
        String code = server.state.smsCodes.get("13800000041");
        assertNotNull("sendcode kept no code for the account's number", code);
        ((EditText) v.findViewById(R.id.et_input_sms)).setText(code);
        v.findViewById(R.id.tv_submit).performClick();
        AccountFixture.await(() -> user.deregisteredAt > 0);
        // the visitor's new token comes in a later answer, on a worker thread
        AccountFixture.await(() -> app.current() != null && app.current() != user);
        assertTrue(user.deregisteredAt > 0);
        // the device holds a new visitor's token
        assertNotNull(app.current());
        assertNotSame(user, app.current());
        assertEquals("", app.current().mobile);
    }
}
