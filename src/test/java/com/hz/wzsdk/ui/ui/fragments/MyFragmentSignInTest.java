package com.hz.wzsdk.ui.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.State;

/** Mine open while the SMS sign-in closes: the account the sign-in saves reaches the open page. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentSignInTest {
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
    public void mineFollowsSmsSignIn() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User visitor = app.signedInUser("dev-mine-2");
        QuickManager.INSTANCE.startWithAndroid(app.activity, "MINE");
        AccountFixture.idle(20);
        // the page MINE opened over the main container (which has a Mine tab of its own)
        MyFragment mine = last(app.activity.getSupportFragmentManager(), null);
        View memberRow = mine.getView().findViewById(R.id.ll_member_id);
        AccountFixture.await(() -> memberRow.getVisibility() == View.GONE);
        assertEquals("a visitor shows no member id", View.GONE, memberRow.getVisibility());

        UMVerifyHelper.setOutcome(UMVerifyHelper.OUTCOME_FAIL);
        LoginApi.getInstance().login(app.activity, null);
        Dialog page = AccountFixture.awaitDialogWith(com.hz.wzsdk.core.R.id.et_input_phone);
        ((EditText) page.findViewById(com.hz.wzsdk.core.R.id.et_input_phone)).setText("13812340002");
        page.findViewById(com.hz.wzsdk.core.R.id.tv_send_sms).performClick();
        AccountFixture.await(() -> server.state.smsCodes.containsKey("13812340002"));
        ((EditText) page.findViewById(com.hz.wzsdk.core.R.id.et_input_sms)).setText(server.state.smsCodes.get("13812340002"));
        ((CheckBox) page.findViewById(com.hz.wzsdk.core.R.id.cbox_argee)).setChecked(true);
        page.findViewById(com.hz.wzsdk.core.R.id.btn_phone_login).performClick();
        AccountFixture.await(() -> memberRow.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, memberRow.getVisibility());
        assertEquals(visitor.userId, ((TextView) mine.getView().findViewById(R.id.tv_memberId)).getText().toString());
    }

    private static MyFragment last(FragmentManager fm, MyFragment found) {
        for (Fragment f : fm.getFragments()) {
            found = last(f.getChildFragmentManager(), f instanceof MyFragment ? (MyFragment) f : found);
        }
        return found;
    }
}
