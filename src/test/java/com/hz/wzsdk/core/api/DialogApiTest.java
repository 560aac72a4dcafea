package com.hz.wzsdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.dialog.CheckVersionDialog;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/**
 * The update check: a newer version published on the backend brings the update dialog. The home
 * notice shows once, then counts as read.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogApiTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
        Map<String, Object> newer = new LinkedHashMap<>();
        newer.put("versionId", 2);
        newer.put("versionCode", 12031);
        newer.put("versionName", "1.2.3.1");
        newer.put("desc", "Newer release.");
        newer.put("isForceUpdate", 0);
        List<Object> versions = new ArrayList<>((List<?>) server.state.data.get("versions"));
        versions.add(newer);
        server.state.data.put("versions", versions);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", 7);
        notice.put("noticeMode", "1");
        notice.put("noticeTitle", "Maintenance tonight");
        notice.put("noticeContent", "Withdrawals pause from 1:00 to 2:00.");
        notice.put("isContinueUse", 1);
        server.state.data.put("notices", Collections.singletonList(notice));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] update = new boolean[1];
        DialogApi.getInstance().checkUpdate(activity, new DialogApi.OnCheckUpdateCallback() {
            @Override
            public void onUpdate() {
                update[0] = true;
            }

            @Override
            public void onNoUpdate() {
            }

            @Override
            public void onCancelUpdate() {
            }

            @Override
            public void onCheckFail() {
            }

            @Override
            public void onComplete() {
            }
        });
        Dialog dialog = null;
        for (int i = 0; i < 400 && !(dialog instanceof CheckVersionDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue("no update reported", update[0]);
        assertTrue("the update dialog did not show", dialog instanceof CheckVersionDialog && dialog.isShowing());
    }

    @Test
    public void homeNoticeShowsOnceThenCountsAsRead() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogApi.getInstance().showIndexNoticeDialog(activity);
        Dialog dialog = null;
        for (int i = 0; i < 400 && !(dialog instanceof IndexNoticeDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue("the notice did not show", dialog instanceof IndexNoticeDialog && dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_index_notice_title);
        assertEquals("Maintenance tonight", title.getText().toString());
        dialog.dismiss();

        final boolean[] ok = new boolean[1];
        DialogApi.getInstance().showIndexNoticeDialog(activity, 1, new IndexNoticeDialog.NoticeCallback() {
            @Override
            public void onQuit() {
            }

            @Override
            public void onOk() {
                ok[0] = true;
            }
        });
        for (int i = 0; i < 400 && !ok[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("a read notice should go straight on", ok[0]);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
