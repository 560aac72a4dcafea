package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/**
 * LoginApi.loginAndWxAuth for a visitor: the phone sign-in, then the account check (user/check)
 * finds no WeChat, which is bound next (wx-bind).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginApiAuthTest {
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
    public void visitorSignsInThenBindsWechat() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User visitor = app.signedInUser("dev-auth-1");
        UMVerifyHelper.setOutcome(UMVerifyHelper.OUTCOME_COMPLETE);
        AccountFixture.idle(25);
        List<String> outcome = new ArrayList<>();
        LoginApi.getInstance().loginAndWxAuth(app.activity, new HZWzLogin.OnLoginAuthListener() {
            @Override
            public void onLoginSuccess() {
                outcome.add("signed in");
            }

            @Override
            public void onAuthSuccess() {
                outcome.add("bound");
            }

            @Override
            public void onCancel() {
                outcome.add("cancel");
            }

            @Override
            public void onFail(String errorMsg) {
                outcome.add("fail " + errorMsg);
            }
        });
        // the sign-in's user-info refresh may land after the bind; the bind's own refresh settles it
        AccountFixture.await(() -> outcome.size() >= 2
                && LoginApi.getInstance().isLogin() && LoginApi.getInstance().isAuth());
        assertEquals("[signed in, bound]", outcome.toString());
        assertSame(visitor, app.current());
        assertTrue(visitor.mobile.matches("139\\d{8}"));
        assertEquals(1, visitor.wxBind);
        assertTrue(LoginApi.getInstance().isLogin() && LoginApi.getInstance().isAuth());
    }
}
