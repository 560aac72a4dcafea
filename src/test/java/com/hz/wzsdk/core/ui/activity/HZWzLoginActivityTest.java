package com.hz.wzsdk.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.State;

/** HZWzLoginActivity: shows the signed-in account from the backend; its login button (terms agreed) goes on to WzFullActivity. */
@RunWith(RobolectricTestRunner.class)
public class HZWzLoginActivityTest {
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
    public void showsTheAccountThenGoesHome() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-login-act-1");
        HZWzLoginActivity login = Robolectric.buildActivity(HZWzLoginActivity.class).setup().get();
        AccountFixture.await(() -> user.userId.equals(((TextView) login.findViewById(R.id.tv_login_userid)).getText().toString()));
        assertEquals(user.userId, ((TextView) login.findViewById(R.id.tv_login_userid)).getText().toString());
        assertEquals(user.nickName, ((TextView) login.findViewById(R.id.tv_login_username)).getText().toString());

        ((CheckBox) login.findViewById(R.id.cbox_argee)).setChecked(true);
        login.findViewById(R.id.btn_login_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WzFullActivity.class.getName(), next.getComponent().getClassName());
    }
}
