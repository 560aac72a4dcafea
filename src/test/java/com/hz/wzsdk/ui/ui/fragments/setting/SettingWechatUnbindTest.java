package com.hz.wzsdk.ui.ui.fragments.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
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

/** SETTING's WeChat row of a bound account: the first unbind checks the bound phone by SMS (UnRegisterDialog), then unbinds. */
@RunWith(RobolectricTestRunner.class)
public class SettingWechatUnbindTest {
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
    public void boundPhoneCodeUnbindsWechat() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-unbind-1");
        user.mobile = "13800000051";
        user.wxBind = 1;
        user.unionId = "union-51";
        QuickManager.INSTANCE.startWithAndroid(app.activity, "SETTING");
        AccountFixture.idle(20);
        SettingFragment page = app.find(SettingFragment.class);
        assertNotNull("SETTING opened no SettingFragment", page);
        // the row unbinds only once the page's fetch (a worker thread) brought the bound account
        AccountFixture.await(() -> UserInfoManager.getInstance().getUserInfo() != null
                && UserInfoManager.getInstance().getUserInfo().getWxBind() == 1);

        page.getView().findViewById(R.id.rl_wechat).performClick();
        AccountFixture.idle(10);
        Dialog sms = AccountFixture.awaitDialogWith(R.id.et_input_sms);
        sms.findViewById(R.id.tv_send_sms).performClick();
        AccountFixture.await(() -> server.state.smsCodes.containsKey("13800000051"));
        String code = server.state.smsCodes.get("13800000051");
        assertNotNull("sendcode kept no code for the bound phone", code);
        ((EditText) sms.findViewById(R.id.et_input_sms)).setText(code);
        sms.findViewById(R.id.tv_submit).performClick();
        AccountFixture.idle(10);
        // the phone is checked: the confirm dialog's left button unbinds
        AccountFixture.awaitDialogWith(com.hz.wzsdk.core.R.id.tv_left_btn).findViewById(com.hz.wzsdk.core.R.id.tv_left_btn).performClick();
        AccountFixture.await(() -> user.wxBind == 0);
        assertEquals(0, user.wxBind);
        assertEquals("", user.unionId);
        assertEquals(1, user.wxUnbinds);
    }
}
