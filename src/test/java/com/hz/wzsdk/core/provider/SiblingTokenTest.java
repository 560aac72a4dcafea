package com.hz.wzsdk.core.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.hz.sdk.core.provider.TransActivity;
import com.hz.wzsdk.common.widget.LiveNotification;
import com.hz.wzsdk.core.api.WZSDK;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.BackendServer;

/**
 * A token shared by a sibling app: one that has the SDK's TransActivity and device provider.
 * When an activity of this app resumes, the SDK takes the sibling's newer token and keeps it in
 * its own provider. A sibling opening the SDK's TransActivity gets a window that closes itself; its
 * end clears this app's balance notification.
 */
@RunWith(RobolectricTestRunner.class)
public class SiblingTokenTest {
    private static final String SIBLING = "com.example.sibling";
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
    public void resumedActivityTakesSiblingToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        // The SDK's own record of the privacy agreement (the launcher keeps its own in SPUtils).
        MmkvStorage.getInstance("DEFAULT_SP").putBoolean3("sp_has_agree_protocol", true);
        HzParameter.saveToken("own-token");
        // the start's own token reads (background, from the store or the token file) and its
        // activation (a backend answer, late under load) settle first: one that ends late writes
        // the token it got into this app's provider
        for (int i = 0; i < 400 && (i < 40 || server.state.usersByToken.isEmpty()); i++) {
            idle(50);
        }
        installSibling();

        Robolectric.buildActivity(FragmentActivity.class).setup();
        for (int i = 0; i < 400 && !"sibling-token".equals(HzParameter.loadToken()); i++) {
            idle(50);
        }
        assertEquals("sibling-token", HzParameter.loadToken());
        Uri own = Uri.parse("content://com.wz.base.provider." + app.getPackageName() + "/user");
        try (Cursor c = app.getContentResolver().query(own, new String[] {"token"}, null, null, null)) {
            assertTrue(c != null && c.moveToFirst());
            assertEquals("sibling-token", c.getString(0));
        }
    }

    @Test
    public void transActivityClosesItselfAndClearsBalanceNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        LiveNotification.notifyText("1.23", "4.56", false);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 400 && shadowOf(nm).getNotification(2000101) == null; i++) {
            idle(50);
        }
        assertNotNull("no balance notification", shadowOf(nm).getNotification(2000101));

        // A sibling app opens the small window.
        ActivityController<TransActivity> trans = Robolectric.buildActivity(TransActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertFalse(trans.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("it closes itself after 2.5 s", trans.get().isFinishing());
        trans.pause().stop().destroy();
        assertNull("its end clears the notification", shadowOf(nm).getNotification(2000101));
    }

    /** The sibling app as the package manager lists it, with its provider answering. */
    private static void installSibling() {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = SIBLING;
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = SIBLING;
        provider.name = SiblingProvider.class.getName();
        provider.authority = "com.wz.base.provider." + SIBLING;
        provider.applicationInfo = appInfo;
        ActivityInfo trans = new ActivityInfo();
        trans.packageName = SIBLING;
        trans.name = "com.hz.sdk.core.provider.TransActivity";
        trans.applicationInfo = appInfo;
        PackageInfo info = new PackageInfo();
        info.packageName = SIBLING;
        info.applicationInfo = appInfo;
        info.providers = new ProviderInfo[] {provider};
        info.activities = new ActivityInfo[] {trans};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Robolectric.setupContentProvider(SiblingProvider.class, provider.authority);
    }

    /** The sibling's device provider: one user row with a newer token. */
    public static class SiblingProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"token", "tokenTime"});
            c.addRow(new Object[] {"sibling-token", System.currentTimeMillis() + 60000});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
    }
}
