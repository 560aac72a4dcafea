package com.hz.wzsdk.ui.ui.fragments.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.hz.wzsdk.AccountFixture;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalRecordFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Req;
import stubserver.State;

/** The wallet's records through the router: WITHDRAWA_DETAIL (withdraw/list) and INCOME_DETAIL_CASH (fund/list). */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {
    private static final long DAY = 24 * 3600 * 1000L;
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
    public void withdrawalRecordsShowTheAccountsWithdrawals() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-wrec-1");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> mine = new ArrayList<>();
        mine.add(Req.map("withdrawId", 1, "amount", 1.0, "status", "paid", "time", now - 2 * DAY));
        mine.add(Req.map("withdrawId", 2, "amount", 0.3, "status", "paid", "time", now - DAY));
        mine.add(Req.map("withdrawId", 3, "amount", 2.0, "status", "checking", "time", now));
        server.state.withdrawals.put(user.userId, mine);

        QuickManager.INSTANCE.startWithAndroid(app.activity, "WITHDRAWA_DETAIL");
        AccountFixture.idle(20);
        WithdrawalRecordFragment page = app.find(WithdrawalRecordFragment.class);
        assertNotNull("WITHDRAWA_DETAIL opened no WithdrawalRecordFragment", page);
        // the records come from the backend on a worker thread
        TextView audit = page.getView().findViewById(R.id.tv_audit_amount);
        AccountFixture.await(() -> "2.00".contentEquals(audit.getText()));
        assertEquals("1.30", ((TextView) page.getView().findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("2.00", ((TextView) page.getView().findViewById(R.id.tv_audit_amount)).getText().toString());
        RVAdapter<?> rows = adapter(page, "mRecordAdapter");
        assertEquals(3, rows.getItemCount());
    }

    @Test
    public void incomeDetailShowsTheLastWeeksCash() throws Exception {
        AccountFixture app = new AccountFixture(server).start();
        State.User user = app.signedInUser("dev-fund-1");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> funds = new ArrayList<>();
        funds.add(Req.map("amount", 5.0, "currencyType", 2, "fundType", 1, "title", "old task", "time", now - 40 * DAY));
        funds.add(Req.map("amount", 3.0, "currencyType", 2, "fundType", 1, "title", "task", "time", now - 2 * DAY));
        funds.add(Req.map("amount", 100.0, "currencyType", 1, "fundType", 1, "title", "coins", "time", now - DAY));
        funds.add(Req.map("amount", 1.0, "currencyType", 2, "fundType", 2, "title", "withdrawal", "time", now - DAY));
        server.state.funds.put(user.userId, funds);

        QuickManager.INSTANCE.startWithAndroid(app.activity, "INCOME_DETAIL_CASH");
        AccountFixture.idle(20);
        AssetsRecordContainerNewFragment page = app.find(AssetsRecordContainerNewFragment.class);
        assertNotNull("INCOME_DETAIL_CASH opened no AssetsRecordContainerNewFragment", page);
        // the records come from the backend on a worker thread
        MultipleTextView payout = page.getView().findViewById(R.id.mtv_payout);
        AccountFixture.await(() -> "1.00".equals(String.valueOf(payout.getContentText())));
        // the last week's cash only: 3.00 in, 1.00 out, newest first
        assertEquals("3.00", ((MultipleTextView) page.getView().findViewById(R.id.mtv_income)).getContentText().toString());
        assertEquals("1.00", ((MultipleTextView) page.getView().findViewById(R.id.mtv_payout)).getContentText().toString());
        RVAdapter<?> rows = adapter(page, "detailAdapter");
        assertEquals(2, rows.getItemCount());
        assertEquals("withdrawal", ((AmountDetailListBean.AmountDetailBean) rows.getData(0)).getTitle());
    }

    private static RVAdapter<?> adapter(Object page, String field) throws Exception {
        Field f = page.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (RVAdapter<?>) f.get(page);
    }
}
