package com.hz.wzsdk.core.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteQrcodeFragment;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * Share for a bonus: the share config comes from the backend, the share is counted there, the
 * invite poster page opens, its poster goes to WeChat, and coming back to the app after a while
 * counts as shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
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
    public void shareBonusCountsShareAndPosterShareEarnsBonus() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        ActivityController<WzFullActivity> controller = Robolectric.buildActivity(WzFullActivity.class).setup();
        WzFullActivity activity = controller.get();
        idle(20);
        State.User user = signedInUser("dev-share-1");

        final String[] outcome = new String[1];
        DialogApi.getInstance().showShareBonus(activity, 1, "", new DialogApi.BonusCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "shared";
            }

            @Override
            public void onSkip() {
                outcome[0] = "skipped";
            }

            @Override
            public void onFail(String error) {
                outcome[0] = "failed";
            }
        });
        // the share config, the count and the poster's config come over worker threads
        AccountFixture.await(() -> shareStat(user) != null && find(activity.getSupportFragmentManager()) != null
                && ((ImageView) find(activity.getSupportFragmentManager()).getView().findViewById(com.hz.wzsdk.ui.R.id.iv_qrcode)).getDrawable() != null);
        List<Object> events = server.state.events.get(user.deviceId);
        assertNotNull("no share counted", events);
        Map<?, ?> stat = shareStat(user);
        assertEquals("4", stat.get("share"));
        assertEquals("1", stat.get("opt"));
        JwInviteQrcodeFragment poster = find(activity.getSupportFragmentManager());
        assertNotNull("no invite poster page", poster);

        // the poster is shared to WeChat through the share SDK (its stand-in reports done)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.getView().findViewById(com.hz.wzsdk.ui.R.id.tv_picture_share).performClick();
        idle(2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(com.hz.wzsdk.core.R.id.ll_share_wx).performClick();
        idle(2);
        // the user leaves for the share target and comes back six seconds later
        controller.pause();
        Thread.sleep(6000);
        controller.resume();
        idle(2);
        assertEquals("shared", outcome[0]);
    }

    /** The last event of the device that counts a share (other statistics may come after it). */
    private static Map<?, ?> shareStat(State.User user) {
        Map<?, ?> stat = null;
        for (Object o : new ArrayList<>(server.state.events.getOrDefault(user.deviceId, new ArrayList<>()))) {
            stat = ((Map<?, ?>) o).containsKey("share") ? (Map<?, ?>) o : stat;
        }
        return stat;
    }

    private static JwInviteQrcodeFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            JwInviteQrcodeFragment inner = f instanceof JwInviteQrcodeFragment ? (JwInviteQrcodeFragment) f
                    : find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The account the start activated (awaited a few seconds), else a new one whose token the app gets. */
    private static State.User signedInUser(String device) throws InterruptedException {
        for (int i = 0; i < 400 && server.state.usersByToken.get(HzParameter.loadToken()) == null; i++) {
            idle(1);
        }
        State.User user = server.state.usersByToken.get(HzParameter.loadToken());
        if (user == null) {
            user = server.state.userOf(device);
            HzParameter.saveToken(server.state.newToken(user));
        }
        return user;
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
