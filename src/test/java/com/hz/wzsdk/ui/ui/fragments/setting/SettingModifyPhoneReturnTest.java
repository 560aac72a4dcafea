package com.hz.wzsdk.ui.ui.fragments.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.State;

/** Settings, then its phone row: the change-phone page covers settings, and back on settings shows the new number. */
@RunWith(RobolectricTestRunner.class)
public class SettingModifyPhoneReturnTest {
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
    public void changedPhoneShowsOnReturn() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-ret-1");
        user.mobile = "13800000041";
        QuickManager.INSTANCE.startWithAndroid(app.activity, "SETTING");
        AccountFixture.idle(20);
        SettingFragment settings = app.find(SettingFragment.class);
        TextView phone = settings.getView().findViewById(R.id.ctv_phone);
        AccountFixture.await(() -> "13800000041".contentEquals(phone.getText()));

        settings.getView().findViewById(R.id.rl_phone).performClick();
        AccountFixture.idle(20);
        ModifyPhoneFragment page = app.find(ModifyPhoneFragment.class);
        assertNotNull("the phone row opened no ModifyPhoneFragment", page);
        assertTrue("settings stays shown under the change-phone page", settings.isHidden());
        View v = page.getView();
        ((EditText) v.findViewById(R.id.et_input_phone)).setText("13900000042");
        v.findViewById(R.id.tv_send_sms).performClick();
        AccountFixture.await(() -> server.state.smsCodes.containsKey("13900000042"));
        ((EditText) v.findViewById(R.id.et_input_sms)).setText(server.state.smsCodes.get("13900000042"));
        v.findViewById(R.id.tv_modify).performClick();
        // "绑定成功": the page closes when its dialog is dismissed
        AccountFixture.await(() -> success() != null);
        success().dismiss();
        AccountFixture.await(() -> !settings.isHidden() && "13900000042".contentEquals(phone.getText()));
        assertFalse(settings.isHidden());
        assertEquals("13900000042", phone.getText().toString());
    }

    private static Dialog success() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommonDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }
}
