package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/** LoginApi.login with a one-key token: onekey-register signs the visitor in with the carrier's number. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiOneKeyTest {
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
    public void oneKeyTokenSignsTheVisitorIn() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User visitor = app.signedInUser("dev-onekey-1");
        UMVerifyHelper.setOutcome(UMVerifyHelper.OUTCOME_COMPLETE);
        List<String> outcome = new ArrayList<>();
        LoginApi.getInstance().login(app.activity, new HZWzLogin.OnUserLoginListener() {
            @Override
            public void onCancel() {
                outcome.add("cancel");
            }

            @Override
            public void onFail(String errorMsg) {
                outcome.add("fail " + errorMsg);
            }

            @Override
            public void onSuccess() {
                outcome.add("success");
            }

            @Override
            public void onVisitor() {
                outcome.add("visitor");
            }
        });
        AccountFixture.await(() -> !outcome.isEmpty());
        assertEquals("[success]", outcome.toString());
        assertSame(visitor, app.current());
        assertTrue(visitor.mobile, visitor.mobile.matches("139\\d{8}"));
        assertTrue(LoginApi.getInstance().isLogin());
    }

    @Test
    public void oneKeyPageLinksTheAgreementAndThePrivacyPolicy() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        app.signedInUser("dev-onekey-2");
        UMVerifyHelper.setOutcome(UMVerifyHelper.OUTCOME_CANCEL);
        LoginApi.getInstance().login(app.activity, null);
        AccountFixture.await(() -> UMVerifyHelper.lastUIConfig() != null);
        assertNotNull("the one-key page got no set-up", UMVerifyHelper.lastUIConfig());
        String[] agreement = UMVerifyHelper.lastUIConfig().getValues().getStringArray("AppPrivacyOne");
        String[] privacy = UMVerifyHelper.lastUIConfig().getValues().getStringArray("AppPrivacyTwo");
        assertEquals("http://127.0.0.1:18080/page/agreement?isHideTitle=1", agreement[1]);
        assertTrue(privacy[1], privacy[1].startsWith("http://127.0.0.1:18080/page/privacy?name="));
        try (InputStream in = new URL(agreement[1]).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>User agreement</h1>"));
        }
    }
}
