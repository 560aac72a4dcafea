package com.hz.wzsdk.ui.ui.fragments.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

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

/** SETTING through the router: the page shows the signed-in account as the backend knows it. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private static SettingFragment open(AccountFixture app) throws Exception {
        QuickManager.INSTANCE.startWithAndroid(app.activity, "SETTING");
        AccountFixture.idle(20);
        SettingFragment page = app.find(SettingFragment.class);
        assertNotNull("SETTING opened no SettingFragment", page);
        return page;
    }

    @Test
    public void settingsShowTheAccount() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-set-1");
        user.mobile = "13800000021";
        SettingFragment page = open(app);
        // the page's account comes from the backend on a worker thread
        TextView phone = page.getView().findViewById(R.id.ctv_phone);
        AccountFixture.await(() -> "13800000021".contentEquals(phone.getText()));
        assertEquals("13800000021", ((TextView) page.getView().findViewById(R.id.ctv_phone)).getText().toString());
        assertEquals(user.userId, ((TextView) page.getView().findViewById(R.id.ctv_userid)).getText().toString());
        assertEquals(user.deviceId, ((TextView) page.getView().findViewById(R.id.ctv_devid)).getText().toString());
    }
}
