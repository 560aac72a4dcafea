package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.R;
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

/** LoginApi.login without a one-key token: the SMS page sends a code (sendcode), and sms-register with it signs the user in. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiSmsTest {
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
    public void smsCodeSignsTheVisitorIn() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User visitor = app.signedInUser("dev-sms-1");
        UMVerifyHelper.setOutcome(UMVerifyHelper.OUTCOME_FAIL);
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
        AccountFixture.idle(5);
        // no one-key token: the SMS page is shown
        Dialog page = AccountFixture.awaitDialogWith(R.id.et_input_phone);
        assertTrue("no SMS sign-in page", page != null && page.isShowing());
        ((EditText) page.findViewById(R.id.et_input_phone)).setText("13812345678");
        page.findViewById(R.id.tv_send_sms).performClick();
        AccountFixture.await(() -> server.state.smsCodes.containsKey("13812345678"));
        String code = server.state.smsCodes.get("13812345678");
        assertNotNull("sendcode kept no code", code);

        ((EditText) page.findViewById(R.id.et_input_sms)).setText(code);
        ((CheckBox) page.findViewById(R.id.cbox_argee)).setChecked(true);
        page.findViewById(R.id.btn_phone_login).performClick();
        AccountFixture.await(() -> !outcome.isEmpty());
        assertEquals("[success]", outcome.toString());
        // the visitor's account took the number, and the app holds its new token
        assertSame(visitor, app.current());
        assertEquals("13812345678", visitor.mobile);
        assertTrue(LoginApi.getInstance().isLogin());
    }
}
