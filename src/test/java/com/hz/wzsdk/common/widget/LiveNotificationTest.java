package com.hz.wzsdk.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.R;
import com.hz.wzsdk.core.api.WZSDK;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.BackendServer;

/**
 * The balance notification: the SDK start builds it, a balance update posts it with the amounts,
 * and the app's own provider tells sibling apps that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNotificationTest {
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
    public void balanceUpdatePostsNotificationAndPublishesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        idle(10);

        LiveNotification.notifyText("1.23", "4.56", false);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 400 && shadowOf(nm).getNotification(2000101) == null; i++) {
            idle(1);
        }
        Notification shown = shadowOf(nm).getNotification(2000101);
        assertNotNull("no balance notification", shown);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View content = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("1.23", ((TextView) content.findViewById(R.id.current_coin)).getText().toString());
        assertEquals("4.56", ((TextView) content.findViewById(R.id.current_status)).getText().toString());

        String published = null;
        Uri uri = Uri.parse("content://com.wz.common.provider." + app.getPackageName() + "/notification");
        for (int i = 0; i < 400 && !"2000101".equals(published); i++) {
            idle(1);
            try (Cursor c = app.getContentResolver().query(uri, new String[]{"notifyId"}, null, null, null)) {
                published = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        assertEquals("2000101", published);
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
