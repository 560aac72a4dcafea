package com.hz.wzsdk.ui.ui.fragments.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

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

/** MODIFY_PHONE through the router: a code sent to the new number moves the account to it (change-mobile). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneFragmentTest {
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
    public void codeOfTheNewNumberMovesTheAccount() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-mod-1");
        user.mobile = "13800000031";
        QuickManager.INSTANCE.startWithAndroid(app.activity, "MODIFY_PHONE");
        AccountFixture.idle(20);
        ModifyPhoneFragment page = app.find(ModifyPhoneFragment.class);
        assertNotNull("MODIFY_PHONE opened no ModifyPhoneFragment", page);
        View v = page.getView();

        ((EditText) v.findViewById(R.id.et_input_phone)).setText("13900000032");
        v.findViewById(R.id.tv_send_sms).performClick();
        AccountFixture.await(() -> server.state.smsCodes.containsKey("13900000032"));
        String code = server.state.smsCodes.get("13900000032");
        assertNotNull("sendcode kept no code", code);
        ((EditText) v.findViewById(R.id.et_input_sms)).setText(code);
        v.findViewById(R.id.tv_modify).performClick();
        AccountFixture.await(() -> user.mobile.equals("13900000032"));
        assertEquals("13900000032", user.mobile);
    }
}
