package com.hz.wzsdk.core.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A saved token lands in the device provider, where the SDK's other apps read it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceProviderTest {

    @Test
    public void savedTokenIsServedByProvider() {
        Application app = RuntimeEnvironment.getApplication();
        HzParameter.saveToken("token-from-test");

        Uri uri = Uri.parse("content://com.wz.base.provider." + app.getPackageName()
                + (AppInfo2.isDebugBuild(app) ? "/user_debug" : "/user"));
        try (Cursor c = app.getContentResolver().query(uri, new String[] {"token"}, null, null, null)) {
            assertTrue("the provider holds no row", c != null && c.moveToFirst());
            assertEquals("token-from-test", c.getString(0));
        }
    }
}
