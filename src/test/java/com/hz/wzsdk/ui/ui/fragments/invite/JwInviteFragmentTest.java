package com.hz.wzsdk.ui.ui.fragments.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.app.Dialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.activity.PictureSelectActivity;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.dialog.FddSignDialog;
import com.hz.wzsdk.ui.ui.dialog.FddSigningTwoBtnDialog;
import com.hz.wzsdk.ui.ui.fragments.fdd.FddOnlineContractSigningFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteContactInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteEquityFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteMyInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteMyPromotionFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInvitePromotionSearchFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteSignPdfFragment;
import com.tencent.smtt.sdk.WebView;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.BackendServer;
import stubserver.Req;
import stubserver.State;

/**
 * The invite and referral screens through the router against the backend stand-in: invite friends
 * and the QR poster, apprentices, the referral wallet, its withdrawal with records and the payee
 * form, the team-leader reward, the multi-level home's contract gate and signing, the promotion
 * search, and the JW school.
 */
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
        server.state.payees.clear();
        server.state.contracts.clear();
        server.state.fissionContacts.clear();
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
        await(() -> "3".equals(text(invite, R.id.tv_invite_my_apprent_people)) && "1.75".equals(text(invite, R.id.tv_invite_withdrawal_amount)));
        assertEquals("3", ((TextView) invite.getView().findViewById(R.id.tv_invite_my_apprent_people)).getText().toString());
        assertEquals("1.75", ((MultipleTextView) invite.getView().findViewById(R.id.tv_invite_withdrawal_amount)).getContentText().toString());

        invite.getView().findViewById(R.id.tv_invite_now).performClick();
        idle();
        JwInviteQrcodeFragment poster = opened(activity, before, JwInviteQrcodeFragment.class);
        assertNotNull("sharing opened no QR poster", poster);
        ImageView qr = poster.getView().findViewById(R.id.iv_qrcode);
        await(() -> qr.getDrawable() instanceof BitmapDrawable);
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
        RecyclerView disciplesList = disciples.getView().findViewById(R.id.rv_list);
        await(() -> "2".equals(text(disciples, R.id.tv_disciple_count)) && "0.5".equals(text(disciples, R.id.tv_disciple_reward))
                && disciplesList.getAdapter() != null && disciplesList.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) disciples.getView().findViewById(R.id.tv_disciple_count)).getText().toString());
        assertEquals("0.5", ((TextView) disciples.getView().findViewById(R.id.tv_disciple_reward)).getText().toString());
        RecyclerView list = disciples.getView().findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void myIncomeSplitsIncomeByKindAndDay() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        State.User apprentice = server.state.userOf("earner");
        server.state.invites.put(me.userId, new ArrayList<>(java.util.Collections.singletonList(apprentice)));
        long now = System.currentTimeMillis();
        List<Map<String, Object>> income = new ArrayList<>();
        income.add(Req.map("fromUserId", apprentice.userId, "amount", "1.00", "time", now));
        income.add(Req.map("fromUserId", apprentice.userId, "amount", "0.50", "kind", "range", "time", now));
        income.add(Req.map("fromUserId", apprentice.userId, "amount", "2.00", "kind", "invite", "time", now));
        server.state.referralIncome.put(me.userId, income);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MY_INCOME");
        idle();
        JwInviteIncomeFragment page = opened(activity, before, JwInviteIncomeFragment.class);
        assertNotNull("INVITATION_MY_INCOME opened no JwInviteIncomeFragment", page);
        await(() -> "3.50".equals(text(page, R.id.ctv_income_amount)) && "2.00".equals(text(page, R.id.tv_income_newer)));
        View v = page.getView();
        assertEquals("3.50", ((MultipleTextView) v.findViewById(R.id.ctv_income_amount)).getContentText().toString());
        assertEquals("1.00", ((TextView) v.findViewById(R.id.tv_income_activity)).getText().toString());
        assertEquals("0.50", ((TextView) v.findViewById(R.id.tv_income_promotion)).getText().toString());
        assertEquals("2.00", ((TextView) v.findViewById(R.id.tv_income_newer)).getText().toString());
        JwInviteIncomeListFragment days = opened(activity, before, JwInviteIncomeListFragment.class);
        assertNotNull("the income page shows no daily list", days);
        await(() -> ((RVAdapter<?>) ((CustomRecyclerView) days.getView().findViewById(R.id.rv_list)).getAdapter()).getData().size() == 1);
        List<MultiFissionIncomeDayStatBean.ListBean> rows = ((RVAdapter<MultiFissionIncomeDayStatBean.ListBean>)
                ((CustomRecyclerView) days.getView().findViewById(R.id.rv_list)).getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals("3.50", rows.get(0).getTotalIncome());
    }

    @Test
    public void walletSplitsIncomeByDayAndLeavesOutWithdrawals() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        // the backend splits the days at UTC midnight when it answers: near it, start past it so
        // the test's today is the backend's
        long toMidnight = 86400000L - System.currentTimeMillis() % 86400000L;
        if (toMidnight < 120000L) {
            Thread.sleep(toMidnight + 1000L);
        }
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
        await(() -> "5.00".equals(text(wallet, R.id.tv_totalAmount)) && "3.50".equals(text(wallet, R.id.ctv_available_amount)));
        assertEquals("2.00", ((TextView) wallet.getView().findViewById(R.id.tv_todayAmount)).getText().toString());
        assertEquals("3.00", ((TextView) wallet.getView().findViewById(R.id.tv_yesterdayAmount)).getText().toString());
        assertEquals("5.00", ((TextView) wallet.getView().findViewById(R.id.tv_totalAmount)).getText().toString());
        assertEquals("3.50", ((MultipleTextView) wallet.getView().findViewById(R.id.ctv_available_amount)).getContentText().toString());
    }

    @Test
    public void payeeFormSavesAlipayPayee() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "USER_INFO", "Alipay-2");
        idle();
        JwInviteUserInfoFragment form = opened(activity, before, JwInviteUserInfoFragment.class);
        assertNotNull("USER_INFO opened no JwInviteUserInfoFragment", form);
        View v = form.getView();
        ((EditText) v.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) v.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        ((EditText) v.findViewById(R.id.et_phone)).setText("13800002222");
        ((EditText) v.findViewById(R.id.et_alipay_card)).setText("lilei@example.com");
        ((CheckBox) v.findViewById(R.id.cbox_argee)).setChecked(true);
        v.findViewById(R.id.tv_withdrawal_submit).performClick();
        idle();
        await(() -> server.state.payees.containsKey(me.userId) && server.state.payees.get(me.userId).containsKey("4"));
        Map<String, Object> payee = server.state.payees.get(me.userId).get("4");
        assertEquals("Li Lei", payee.get("name"));
        assertEquals("11010519491231002X", payee.get("idCard"));
        assertEquals("13800002222", payee.get("phone"));
        assertEquals("lilei@example.com", payee.get("account"));
    }

    @Test
    public void payeeFormForWeChatShowsTheWeChatPayee() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        Map<String, Map<String, Object>> payees = new HashMap<>();
        payees.put("1", Req.map("name", "Li Lei", "idCard", "11010519491231002X", "phone", "13800002222", "account", ""));
        payees.put("3", Req.map("name", "Han Meimei", "idCard", "110105194912310021", "phone", "13800003333",
                "account", "6222000011112222"));
        server.state.payees.put(me.userId, payees);
        // the router drops an open of the page it opened less than 300 ms before on its clock (the Alipay case's)
        idle();

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "USER_INFO", "Wechat-2");
        idle();
        JwInviteUserInfoFragment form = opened(activity, before, JwInviteUserInfoFragment.class);
        assertNotNull("USER_INFO opened no JwInviteUserInfoFragment", form);
        await(() -> !"".equals(text(form, R.id.et_name)));
        assertEquals("Li Lei", text(form, R.id.et_name));
    }

    @Test
    public void alipayWithdrawalLowersReferralBalanceAndIsRecorded() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        List<Map<String, Object>> income = new ArrayList<>();
        income.add(Req.map("fromUserId", "1", "amount", "5.00", "time", System.currentTimeMillis()));
        server.state.referralIncome.put(me.userId, income);
        Map<String, Map<String, Object>> payees = new HashMap<>();
        payees.put("4", Req.map("name", "Li Lei", "idCard", "11010519491231002X", "phone", "13800002222",
                "account", "lilei@example.com"));
        server.state.payees.put(me.userId, payees);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_WITHDRAWAL");
        idle();
        JwInviteMoneyWithdrawalFragment page = opened(activity, before, JwInviteMoneyWithdrawalFragment.class);
        assertNotNull("INVITATION_WITHDRAWAL opened no JwInviteMoneyWithdrawalFragment", page);
        JwInviteMoneyWithdrawalFragment first = page;
        await(() -> "5.00".equals(text(first, R.id.ctv_available_amount)));
        assertEquals("5.00", ((MultipleTextView) page.getView().findViewById(R.id.ctv_available_amount)).getContentText().toString());
        page.getView().findViewById(R.id.ll_alipay).performClick();
        ((EditText) page.getView().findViewById(R.id.et_withdrawal_amount)).setText("2");
        page.getView().findViewById(R.id.btn_withdrawal).performClick();
        idle();
        await(() -> server.state.referralWithdrawals.containsKey(me.userId) && !server.state.referralWithdrawals.get(me.userId).isEmpty());
        Map<String, Object> made = server.state.referralWithdrawals.get(me.userId).get(0);
        assertEquals("2.00", made.get("amount"));
        assertEquals("lilei@example.com", made.get("account"));

        before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_WITHDRAWAL");
        idle();
        page = opened(activity, before, JwInviteMoneyWithdrawalFragment.class);
        JwInviteMoneyWithdrawalFragment again = page;
        await(() -> "3.00".equals(text(again, R.id.ctv_available_amount)));
        assertEquals("3.00", ((MultipleTextView) page.getView().findViewById(R.id.ctv_available_amount)).getContentText().toString());

        before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_WITHDRAWAL_RECORD");
        idle();
        JwInviteMoneyWithdrawalRecordFragment records = opened(activity, before, JwInviteMoneyWithdrawalRecordFragment.class);
        assertNotNull("INVITATION_WITHDRAWAL_RECORD opened no JwInviteMoneyWithdrawalRecordFragment", records);
        RecyclerView.Adapter<?> months = ((CustomRecyclerView) records.getView().findViewById(R.id.rv_list)).getAdapter();
        await(() -> !((RVAdapter<?>) months).getData().isEmpty());
        MultiFissionInviteWithdrawalListNewBean.ListBean month = ((RVAdapter<MultiFissionInviteWithdrawalListNewBean.ListBean>) months).getData().get(0);
        assertEquals(1, month.getRecordList().size());
        assertEquals(2.0, month.getRecordList().get(0).getAmount(), 0.001);
        assertEquals(2, month.getRecordList().get(0).getWithdrawStyle());
    }

    @Test
    public void leaderRewardCountsInvitesStillNeeded() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        List<State.User> apprentices = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            apprentices.add(server.state.userOf("leader" + i));
        }
        server.state.invites.put(me.userId, apprentices);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "LEADER_REWARD", "invite");
        idle();
        JwInviteLeaderRewardFragment leader = opened(activity, before, JwInviteLeaderRewardFragment.class);
        assertNotNull("LEADER_REWARD opened no JwInviteLeaderRewardFragment", leader);
        await(() -> "7".equals(text(leader, R.id.tv_invite_need_num)));
        assertEquals("7", ((TextView) leader.getView().findViewById(R.id.tv_invite_need_num)).getText().toString());
    }

    @Test
    public void promotionRuleShowsTheRuleImageOfMultiFissionInfo() throws Exception {
        WzFullActivity activity = signedInActivity();

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "PROMOTION_RULE", "mulinvite");
        idle();
        JwInvitePromoteRuleFragment rule = opened(activity, before, JwInvitePromoteRuleFragment.class);
        assertNotNull("PROMOTION_RULE opened no JwInvitePromoteRuleFragment", rule);
        ImageView image = rule.getView().findViewById(R.id.tv_promotion_content);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // the data file's 24x16 rule image, scaled to fit the view
        assertEquals(3 * bitmap.getHeight(), 2 * bitmap.getWidth());
    }

    @Test
    public void withdrawalDetailShowsTheRecordOfItsId() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        List<Map<String, Object>> withdrawals = new ArrayList<>();
        withdrawals.add(Req.map("id", "w7", "amount", "4.00", "actualAmount", "3.80", "withdrawType", 3,
                "account", "6222000011112222", "payee", "Li Lei", "status", "paid", "time", System.currentTimeMillis()));
        server.state.referralWithdrawals.put(me.userId, withdrawals);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_WITHDRAWAL_DETAIL", "w7");
        idle();
        JwInviteMoneyWithdrawalDetailFragment detail = opened(activity, before, JwInviteMoneyWithdrawalDetailFragment.class);
        assertNotNull("INVITATION_WITHDRAWAL_DETAIL opened no JwInviteMoneyWithdrawalDetailFragment", detail);
        await(() -> "已到账".equals(text(detail, R.id.tv_status)) && "6222000011112222".equals(text(detail, R.id.tv_bank_id)));
        View v = detail.getView();
        assertEquals("6222000011112222", ((TextView) v.findViewById(R.id.tv_bank_id)).getText().toString());
        assertEquals("0.20元", ((TextView) v.findViewById(R.id.tv_fee)).getText().toString());
        assertEquals("已到账", ((TextView) v.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void wxRealNameGuideOpensWeChat() throws Exception {
        WzFullActivity activity = signedInActivity();

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "WX_REAL_GUIDE");
        idle();
        JwInviteWxGuideFragment guide = opened(activity, before, JwInviteWxGuideFragment.class);
        assertNotNull("WX_REAL_GUIDE opened no JwInviteWxGuideFragment", guide);
        guide.getView().findViewById(R.id.tv_go_wx).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", started.getComponent().getPackageName());
    }

    @Test
    public void multiFissionHomeSendsUnsignedUserToSignAndSigningOpensIt() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "FISSION_INVITATION_EARN");
        idle();
        JwMultiFissionInviteFragment home = opened(activity, before, JwMultiFissionInviteFragment.class);
        assertNotNull("FISSION_INVITATION_EARN opened no JwMultiFissionInviteFragment", home);
        await(() -> ShadowDialog.getLatestDialog() instanceof FddSignDialog);
        assertEquals(View.GONE, home.getView().findViewById(R.id.rl_sign).getVisibility());
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue("an unsigned user got no sign dialog", gate instanceof FddSignDialog);
        gate.findViewById(R.id.tv_right_btn).performClick();
        idle();
        FddOnlineContractSigningFragment signing = opened(activity, before, FddOnlineContractSigningFragment.class);
        assertNotNull("the sign dialog opened no FddOnlineContractSigningFragment", signing);

        View v = signing.getView();
        ((EditText) v.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) v.findViewById(R.id.et_phone)).setText("13800002222");
        v.findViewById(R.id.tv_send_sms).performClick();
        idle();
        await(() -> server.state.contracts.containsKey(me.userId) && !State.str(server.state.contracts.get(me.userId), "code").isEmpty());
        ((EditText) v.findViewById(R.id.et_input_sms)).setText(State.str(server.state.contracts.get(me.userId), "code"));
        v.findViewById(R.id.btn_get_url).performClick();
        idle();
        await(() -> ShadowDialog.getLatestDialog() instanceof FddSigningTwoBtnDialog);
        Dialog task = ShadowDialog.getLatestDialog();
        assertTrue("no signing task was offered", task instanceof FddSigningTwoBtnDialog);
        task.findViewById(R.id.tv_right_btn).performClick();
        idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        try (InputStream in = new URL(page.getData().toString()).openStream()) {
            in.read();
        }

        before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "FISSION_INVITATION_EARN");
        idle();
        home = opened(activity, before, JwMultiFissionInviteFragment.class);
        JwMultiFissionInviteFragment signedHome = home;
        await(() -> signedHome.getView().findViewById(R.id.rl_sign).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rl_sign).getVisibility());
        assertEquals(2L, State.num(server.state.contracts.get(me.userId), "isSign", 0));
    }

    @Test
    public void promotionSearchFindsSecondLevelFanByMemberId() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        List<State.User> direct = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            direct.add(server.state.userOf("fan" + i));
        }
        server.state.invites.put(me.userId, direct);
        State.User second = server.state.userOf("fanOfFan");
        server.state.invites.put(direct.get(1).userId, new ArrayList<>(java.util.Collections.singletonList(second)));

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MY_PROMOTION_SEARCH");
        idle();
        JwMultiFissionInvitePromotionSearchFragment search = opened(activity, before, JwMultiFissionInvitePromotionSearchFragment.class);
        assertNotNull("INVITATION_MY_PROMOTION_SEARCH opened no JwMultiFissionInvitePromotionSearchFragment", search);
        ((EditText) search.getView().findViewById(R.id.et_memberId)).setText(second.userId);
        search.getView().findViewById(R.id.stv_search).performClick();
        idle();
        RecyclerView.Adapter<?> list = ((CustomRecyclerView) search.getView().findViewById(R.id.rv_list)).getAdapter();
        await(() -> ((RVAdapter<?>) list).getData().size() == 1);
        List<MultiFissionFansBean.FansListBean> found = ((RVAdapter<MultiFissionFansBean.FansListBean>) list).getData();
        assertEquals(1, found.size());
        assertEquals(second.userId, String.valueOf(found.get(0).getMemberId()));
        assertEquals(2, found.get(0).getLevel());
    }

    @Test
    public void jwSchoolListsClassesAndTheLessonsOfTheChosenOne() throws Exception {
        WzFullActivity activity = signedInActivity();

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "JW_SCHOOL");
        idle();
        JwSchoolFragment school = opened(activity, before, JwSchoolFragment.class);
        assertNotNull("JW_SCHOOL opened no JwSchoolFragment", school);
        RecyclerView tabs = school.getView().findViewById(R.id.rcv_tab);
        RecyclerView lessons = school.getView().findViewById(R.id.rcv_list);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 2
                && lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 2);
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals("How rewards work", ((RVAdapter<JwSchoolLessonBean.DataBean>) lessons.getAdapter()).getData().get(0).getTutorialTitle());
        assertEquals(2, lessons.getAdapter().getItemCount());
        tabs.scrollToPosition(1);
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1080, 200);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        await(() -> lessons.getAdapter().getItemCount() == 1);
        assertEquals(1, lessons.getAdapter().getItemCount());
        assertEquals("Sharing your poster", ((RVAdapter<JwSchoolLessonBean.DataBean>) lessons.getAdapter()).getData().get(0).getTutorialTitle());

        // the lesson opens as a web page, the backend's page of that lesson
        lessons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        lessons.layout(0, 0, 1080, 1200);
        before = all(activity.getSupportFragmentManager());
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        WebViewFragment page = opened(activity, before, WebViewFragment.class);
        assertNotNull("the lesson opened no web page", page);
        android.webkit.WebView web = ((CustomWebView) page.getView().findViewById(com.hz.wzsdk.core.R.id.web_view)).getView();
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/school/lesson?id=21&"));
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>Sharing your poster</h1><p>Open invite friends"));
        }
    }

    @Test
    public void apprenticeDetailListsTheSharesItBrought() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        State.User apprentice = server.state.userOf("taskDoer");
        server.state.invites.put(me.userId, new ArrayList<>(java.util.Collections.singletonList(apprentice)));
        List<Map<String, Object>> income = new ArrayList<>();
        income.add(Req.map("fromUserId", apprentice.userId, "amount", "0.30", "task", "sign in", "time", System.currentTimeMillis()));
        income.add(Req.map("fromUserId", apprentice.userId, "amount", "0.70", "task", "watch video", "time", System.currentTimeMillis()));
        income.add(Req.map("fromUserId", "other", "amount", "9.00", "task", "other", "time", System.currentTimeMillis()));
        server.state.referralIncome.put(me.userId, income);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MY_DISCIPLE_DETAIL", apprentice.userId);
        idle();
        JwInviteMyDiscipleDetailFragment detail = opened(activity, before, JwInviteMyDiscipleDetailFragment.class);
        assertNotNull("INVITATION_MY_DISCIPLE_DETAIL opened no JwInviteMyDiscipleDetailFragment", detail);
        await(() -> apprentice.nickName.equals(text(detail, R.id.tv_name))
                && ((RVAdapter<?>) ((RecyclerView) detail.getView().findViewById(R.id.rv_list)).getAdapter()).getData().size() == 2);
        assertEquals(apprentice.nickName, ((TextView) detail.getView().findViewById(R.id.tv_name)).getText().toString());
        List<InviteApprentTaskBean.ApprentTaskItem> tasks = ((RVAdapter<InviteApprentTaskBean.ApprentTaskItem>)
                ((RecyclerView) detail.getView().findViewById(R.id.rv_list)).getAdapter()).getData();
        assertEquals(2, tasks.size());
        assertEquals("watch video", tasks.get(1).getName());
        assertEquals(0.7f, tasks.get(1).getRewardAmount(), 0.001f);
    }

    @Test
    public void myInfoSavedShowsOnContactCardAndEquityCountsInvites() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        List<State.User> apprentices = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            apprentices.add(server.state.userOf("equity" + i));
        }
        server.state.invites.put(me.userId, apprentices);

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MY_INFO");
        idle();
        JwMultiFissionInviteMyInfoFragment info = opened(activity, before, JwMultiFissionInviteMyInfoFragment.class);
        assertNotNull("INVITATION_MY_INFO opened no JwMultiFissionInviteMyInfoFragment", info);
        ((EditText) info.getView().findViewById(R.id.et_name)).setText("Han Meimei");
        ((EditText) info.getView().findViewById(R.id.et_wechat)).setText("hmm_wx");
        info.getView().findViewById(R.id.tv_save).performClick();
        idle();
        await(() -> String.valueOf(server.state.fissionContacts.get(me.userId)).contains("hmm_wx"));

        before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_CONTACT_INFO", me.userId);
        idle();
        JwMultiFissionInviteContactInfoFragment card = opened(activity, before, JwMultiFissionInviteContactInfoFragment.class);
        assertNotNull("INVITATION_CONTACT_INFO opened no JwMultiFissionInviteContactInfoFragment", card);
        await(() -> "hmm_wx".equals(text(card, R.id.tv_wx)));
        assertEquals("Han Meimei", ((TextView) card.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("hmm_wx", ((TextView) card.getView().findViewById(R.id.tv_wx)).getText().toString());

        before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MY_EQUITY");
        idle();
        JwMultiFissionInviteEquityFragment equity = opened(activity, before, JwMultiFissionInviteEquityFragment.class);
        assertNotNull("INVITATION_MY_EQUITY opened no JwMultiFissionInviteEquityFragment", equity);
        await(() -> "4/10".equals(text(equity, R.id.tv_newer_speed)));
        assertEquals("4/10", ((TextView) equity.getView().findViewById(R.id.tv_newer_speed)).getText().toString());
    }

    @Test
    public void myPromotionCountsBothLevelsAndNamesTheInviter() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        State.User inviter = server.state.userOf("myInviter");
        server.state.invites.put(inviter.userId, new ArrayList<>(java.util.Collections.singletonList(me)));
        List<State.User> direct = new ArrayList<>();
        direct.add(server.state.userOf("promo0"));
        direct.add(server.state.userOf("promo1"));
        server.state.invites.put(me.userId, direct);
        server.state.invites.put(direct.get(0).userId, new ArrayList<>(java.util.Collections.singletonList(server.state.userOf("promo2"))));

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MY_PROMOTION");
        idle();
        JwMultiFissionInviteMyPromotionFragment promotion = opened(activity, before, JwMultiFissionInviteMyPromotionFragment.class);
        assertNotNull("INVITATION_MY_PROMOTION opened no JwMultiFissionInviteMyPromotionFragment", promotion);
        await(() -> "3".equals(text(promotion, R.id.tv_promotionNum)) && inviter.nickName.equals(text(promotion, R.id.tv_inviteName)));
        View v = promotion.getView();
        assertEquals("3", ((TextView) v.findViewById(R.id.tv_promotionNum)).getText().toString());
        assertEquals("2", ((TextView) v.findViewById(R.id.tv_directNum)).getText().toString());
        assertEquals(inviter.nickName, ((TextView) v.findViewById(R.id.tv_inviteName)).getText().toString());
    }

    @Test
    public void signedContractPreviewLoadsTheSignedFile() throws Exception {
        WzFullActivity activity = signedInActivity();
        State.User me = server.state.usersByToken.values().iterator().next();
        server.state.contracts.put(me.userId, new HashMap<>(Req.map("isSign", 2, "name", "Li Lei", "task", "t1")));

        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "SIGN_PDF");
        idle();
        JwMultiFissionInviteSignPdfFragment pdf = opened(activity, before, JwMultiFissionInviteSignPdfFragment.class);
        assertNotNull("SIGN_PDF opened no JwMultiFissionInviteSignPdfFragment", pdf);
        await(() -> ((WebView) pdf.getView().findViewById(R.id.pdfView)).getUrl() != null);
        String loaded = ((WebView) pdf.getView().findViewById(R.id.pdfView)).getUrl();
        String prefix = "file:///android_asset/index.html?";
        assertTrue(loaded, loaded.startsWith(prefix));
        java.net.URLConnection file = new URL(loaded.substring(prefix.length())).openConnection();
        assertEquals("application/pdf", file.getContentType());
        try (InputStream in = file.getInputStream()) {
            String text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.US_ASCII);
            assertTrue(text, text.startsWith("%PDF") && text.contains("Contract signed by Li Lei"));
        }
        // the viewer page is the app's own: it embeds the PDF named after its "?"
        try (InputStream in = activity.getAssets().open("index.html")) {
            String viewer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(viewer, viewer.contains("createElement(\"embed\")") && viewer.contains("location.search.substring(1)"));
        }
    }

    @Test
    public void avatarPickedThroughThePickerIsUploadedAndShownAndAGifRefused() throws Exception {
        WzFullActivity activity = signedInActivity();
        // the router and the taps ignore a repeat within 300 ms of the clock, which each test
        // restarts: this test opens the page another test opens, so it starts an hour later
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        List<Fragment> before = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_MY_INFO");
        idle();
        JwMultiFissionInviteMyInfoFragment info = opened(activity, before, JwMultiFissionInviteMyInfoFragment.class);
        assertNotNull("INVITATION_MY_INFO opened no JwMultiFissionInviteMyInfoFragment", info);
        View avatar = info.getView().findViewById(R.id.riv_avatar);
        int uploads = server.state.uploads.size();

        pickFromGallery(activity, avatar, galleryImage("moving.gif"));
        idle();
        assertEquals("文件格式不支持，请重新选择文件！", ShadowToast.getTextOfLatestToast());
        assertEquals(uploads, server.state.uploads.size());

        pickFromGallery(activity, avatar, galleryImage("me.png"));
        await(() -> server.state.uploads.size() > uploads && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(uploads + 1, server.state.uploads.size());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Content kept = new ArrayList<>(server.state.uploads.values()).get(uploads);
        BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream(kept.bytes));
        assertNotNull("the backend kept no image", image);
        assertEquals(64, image.getWidth());
        await(() -> ((ImageView) avatar).getDrawable() instanceof BitmapDrawable);
        assertTrue(String.valueOf(((ImageView) avatar).getDrawable()), ((ImageView) avatar).getDrawable() instanceof BitmapDrawable);
    }

    /** A 64x64 picture in the device's gallery: its file and its MediaStore row. */
    private static Uri galleryImage(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, name.endsWith(".gif") ? "gif" : "png", file);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The system's picture index as far as the picker needs it: rows of file paths, opened by id. */
    public static class Gallery extends ContentProvider {
        private static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = 0; id < PATHS.size(); id++) {
                if (args != null ? PATHS.get(id).equals(args[0]) : uri.getLastPathSegment().equals(String.valueOf(id))) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? id : PATHS.get(id);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            PATHS.add(values.getAsString(MediaStore.Images.Media.DATA));
            return Uri.withAppendedPath(uri, String.valueOf(PATHS.size() - 1));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(PATHS.get(Integer.parseInt(uri.getLastPathSegment()))),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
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

    /**
     * The user allows storage, taps the view, and the system gallery answers the picker page with
     * the file; the picker page's result goes back to the page that opened it.
     */
    private static void pickFromGallery(WzFullActivity activity, View tapped, Uri picked) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getExternalStoragePermission(activity));
        tapped.performClick();
        idle();
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the tap opened no picture picker", select);
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, select.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(activity).callOnActivityResult(select.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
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
        // the app holds a token the backend knows once this start's activation answered (a worker thread)
        await(() -> server.state.usersByToken.get(HzParameter.loadToken()) != null);
        server.state.usersByToken.values().iterator().next().mobile = "13800001111";
        UserInfoManager.getInstance().refreshUserInfo();
        await(() -> UserInfoManager.getInstance().getUserInfo() != null
                && "13800001111".equals(UserInfoManager.getInstance().getUserInfo().getMobile()));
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

    /** The text of a TextView or a MultipleTextView's content, null while the view is not there. */
    private static String text(Fragment page, int id) {
        View v = page.getView() == null ? null : page.getView().findViewById(id);
        return v instanceof MultipleTextView ? String.valueOf(((MultipleTextView) v).getContentText())
                : v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Runs the main looper until the condition holds, for up to ~20 s: the pages' data come from the backend on worker threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
