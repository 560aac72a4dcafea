package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/** The account's binds through the public facades: WeChat (wx-bind), Alipay (receiveAuthCode) and the real-name check. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {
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
    public void wechatBindReachesTheAccount() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-wx-1");
        List<String> outcome = new ArrayList<>();
        LoginApi.getInstance().auth(app.activity, new HZWzLogin.OnBindWechatListener() {
            @Override
            public void onBindWechatSuccess() {
                outcome.add("bound");
            }

            @Override
            public void onBindWechatFail(String msg) {
                outcome.add("fail " + msg);
            }

            @Override
            public void onWeChatAuthCancel() {
                outcome.add("cancel");
            }

            @Override
            public void onWeChatAuthFail(String msg) {
                outcome.add("auth fail " + msg);
            }
        });
        AccountFixture.await(() -> !outcome.isEmpty());
        assertEquals("[bound]", outcome.toString());
        assertEquals(1, user.wxBind);
        assertTrue(!user.unionId.isEmpty());
        assertTrue(LoginApi.getInstance().isAuth());
    }

    @Test
    public void alipayBindReachesTheAccount() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-ali-1");
        List<String> outcome = new ArrayList<>();
        LoginApi.getInstance().authAliPay(app.activity, new HZWzLogin.WxBindCallback() {
            @Override
            public void onCancel() {
                outcome.add("cancel");
            }

            @Override
            public void onFail(String error) {
                outcome.add("fail " + error);
            }

            @Override
            public void onSuccess() {
                outcome.add("bound");
            }

            @Override
            public void onError(String errorMsg) {
                outcome.add("error " + errorMsg);
            }
        });
        AccountFixture.await(() -> !outcome.isEmpty());
        assertEquals("[bound]", outcome.toString());
        assertEquals(1, user.alipayBind);
    }

    @Test
    public void realNameCheckKeepsAValidIdOnly() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-real-1");
        List<String> outcome = new ArrayList<>();
        DialogApi.BonusCallback callback = new DialogApi.BonusCallback() {
            @Override
            public void onSuccess() {
                outcome.add("passed");
            }

            @Override
            public void onSkip() {
                outcome.add("skip");
            }

            @Override
            public void onFail(String msg) {
                outcome.add("fail");
            }
        };
        // another account holds this ID number: refused
        State.User other = server.state.userOf("dev-real-2");
        other.idCard = "440301198501014568";
        submit(app, callback, "440301198501014568");
        AccountFixture.await(() -> !outcome.isEmpty());
        assertEquals("[fail]", outcome.toString());
        assertEquals("", user.idCard);

        outcome.clear();
        submit(app, callback, "110105199003071239");
        AccountFixture.await(() -> !outcome.isEmpty());
        assertEquals("[passed]", outcome.toString());
        assertEquals("110105199003071239", user.idCard);
        assertEquals("张三", user.realName);
    }

    private static void submit(AccountFixture app, DialogApi.BonusCallback callback, String idCard) throws Exception {
        DialogApi.getInstance().showAuthRealName(app.activity, callback);
        AccountFixture.idle(3);
        Dialog form = AccountFixture.awaitDialogWith(R.id.et_real_name_auth_name);
        ((TextView) form.findViewById(R.id.et_real_name_auth_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_real_name_auth_idcard)).setText(idCard);
        form.findViewById(R.id.tv_real_name_auth_start).performClick();
    }
}
