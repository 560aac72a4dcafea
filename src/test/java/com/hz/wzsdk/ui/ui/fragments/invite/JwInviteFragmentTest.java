package com.hz.wzsdk.ui.ui.fragments.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Req;
import stubserver.State;

/** Invite friends through the router: counts and wallet from the backend, then the QR poster of the invite link. */
@RunWith(RobolectricTestRunner.class)
public class JwInviteFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Each test makes its own apprentices, income and withdrawals on the shared backend. */
    @Before
    public void clearReferrals() {
        server.state.invites.clear();
        server.state.referralIncome.clear();
        server.state.referralWithdrawals.clear();
    }

    @Test
    public void inviteShowsApprenticesAndSharesQrcodeOfInviteLink() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        List<State.User> apprentices = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            apprentices.add(server.state.userOf("apprentice" + i));
        }
        server.state.invites.put(me.userId, apprentices);
        List<Map<String, Object>> income = new ArrayList<>();
        income.add(Req.map("fromUserId", apprentices.get(0).userId, "amount", "1.25", "time", System.currentTimeMillis()));
        income.add(Req.map("fromUserId", apprentices.get(1).userId, "amount", "0.50", "time", System.currentTimeMillis()));
        server.state.referralIncome.put(me.userId, income);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITE_FRIEND_ACTIVITY");
        idle();
        JwInviteFragment invite = opened(activity, before, JwInviteFragment.class);
        assertNotNull("INVITE_FRIEND_ACTIVITY opened no JwInviteFragment", invite);
        assertEquals("3", ((TextView) invite.getView().findViewById(R.id.tv_invite_my_apprent_people)).getText().toString());
        assertEquals("1.75", ((MultipleTextView) invite.getView().findViewById(R.id.tv_invite_withdrawal_amount)).getContentText().toString());

        invite.getView().findViewById(R.id.tv_invite_now).performClick();
        idle();
        JwInviteQrcodeFragment poster = opened(activity, before, JwInviteQrcodeFragment.class);
        assertNotNull("sharing opened no QR poster", poster);
        ImageView qr = poster.getView().findViewById(R.id.iv_qrcode);
        assertEquals("http://127.0.0.1:18080/invite?code=" + me.userId, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    @Test
    public void myApprenticesListsEachWithIncomeItBrought() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        List<State.User> apprentices = new ArrayList<>();
        apprentices.add(server.state.userOf("disciple0"));
        apprentices.add(server.state.userOf("disciple1"));
        server.state.invites.put(me.userId, apprentices);
        List<Map<String, Object>> income = new ArrayList<>();
        income.add(Req.map("fromUserId", apprentices.get(1).userId, "amount", "0.40", "time", System.currentTimeMillis()));
        income.add(Req.map("fromUserId", apprentices.get(1).userId, "amount", "0.10", "time", System.currentTimeMillis()));
        server.state.referralIncome.put(me.userId, income);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MY_DISCIPLE");
        idle();
        JwInviteMyDiscipleFragment disciples = opened(activity, before, JwInviteMyDiscipleFragment.class);
        assertNotNull("INVITATION_MY_DISCIPLE opened no JwInviteMyDiscipleFragment", disciples);
        assertEquals("2", ((TextView) disciples.getView().findViewById(R.id.tv_disciple_count)).getText().toString());
        assertEquals("0.5", ((TextView) disciples.getView().findViewById(R.id.tv_disciple_reward)).getText().toString());
        RecyclerView list = disciples.getView().findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void walletSplitsIncomeByDayAndLeavesOutWithdrawals() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        long now = System.currentTimeMillis();
        List<Map<String, Object>> income = new ArrayList<>();
        income.add(Req.map("fromUserId", "1", "amount", "2.00", "time", now));
        income.add(Req.map("fromUserId", "1", "amount", "3.00", "time", now / 86400000L * 86400000L - 3600000L));
        server.state.referralIncome.put(me.userId, income);
        List<Map<String, Object>> withdrawals = new ArrayList<>();
        withdrawals.add(Req.map("id", "w1", "amount", "1.50", "status", "pending", "time", now));
        server.state.referralWithdrawals.put(me.userId, withdrawals);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MONEY");
        idle();
        JwInviteMoneyFragment wallet = opened(activity, before, JwInviteMoneyFragment.class);
        assertNotNull("INVITATION_MONEY opened no JwInviteMoneyFragment", wallet);
        assertEquals("2.00", ((TextView) wallet.getView().findViewById(R.id.tv_todayAmount)).getText().toString());
        assertEquals("3.00", ((TextView) wallet.getView().findViewById(R.id.tv_yesterdayAmount)).getText().toString());
        assertEquals("5.00", ((TextView) wallet.getView().findViewById(R.id.tv_totalAmount)).getText().toString());
        assertEquals("3.50", ((MultipleTextView) wallet.getView().findViewById(R.id.ctv_available_amount)).getContentText().toString());
    }

    private static WzFullActivity signedInActivity() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        for (int i = 0; i < 30 && server.state.usersByToken.isEmpty(); i++) {
            idle();
        }
        server.state.usersByToken.values().iterator().next().mobile = "13800001111";
        UserInfoManager.getInstance().refreshUserInfo();
        idle();
        return activity;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** The fragment of that type a route added since the snapshot (the main tabs hold their own). */
    private static <T extends Fragment> T opened(WzFullActivity activity, List<Fragment> before, Class<T> type) {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (type.isInstance(f) && !before.contains(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static List<Fragment> all(FragmentManager fm) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
