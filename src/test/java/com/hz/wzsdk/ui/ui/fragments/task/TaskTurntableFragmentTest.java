package com.hz.wzsdk.ui.ui.fragments.task;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.TaskTurnResultDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.State;

/**
 * The lucky wheel (TASK_TURN_MAIN): a spin is paid for with a reward video; the watched ad is a
 * step of the user's task, and the wheel lands on that step's amount, which it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTurntableFragmentTest {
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
    public void aSpinWatchesAnAdAndLandsOnTheReportedAmount() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-wheel-1");
        idle(20);
        State.User user = server.state.usersByToken.get(HzParameter.loadToken());
        TaskTurntableFragment wheel = EarnPages.open(activity, "TASK_TURN_MAIN", "", TaskTurntableFragment.class);
        // the wheel's start button, then "watch the ad"
        ViewGroup wheelView = wheel.getView().findViewById(R.id.wv_turntable);
        // the wheel spins only once its round has loaded (its amounts matched to slots) and the tip reads 抽奖
        EarnPages.await(() -> "抽奖".equals(((android.widget.TextView) wheel.getView().findViewById(R.id.tv_turntable_tips)).getText().toString())
                && !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(wheel, "matchedIndexes")).isEmpty());
        wheelView.getChildAt(1).performClick();
        idle(5);
        EarnPages.clickInDialog(R.id.tv_btn);
        idle(100);
        // the spin's report reaches the backend from a worker thread
        EarnPages.await(() -> server.state.tasks.get(user.userId) != null && server.state.tasks.get(user.userId).spins.size() == 1);
        State.Task task = server.state.tasks.get(user.userId);
        assertEquals(1, task.running);
        assertEquals(1, task.spins.size());
        TaskTurnResultDialog result = EarnPages.awaitDialog(TaskTurnResultDialog.class);
        MultipleTextView amount = result.findViewById(R.id.mtv_content_money);
        assertEquals(task.spins.get(0), amount.getContentText().toString());
    }

    @Test
    public void theRuleButtonOpensTheRulesPage() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-wheel-2");
        idle(20);
        TaskTurntableFragment wheel = EarnPages.open(activity, "TASK_TURN_MAIN", "", TaskTurntableFragment.class);
        wheel.getView().findViewById(R.id.stv_rule).performClick();
        idle(20);
        TaskTurntableRuleFragment rules = EarnPages.find(activity.getSupportFragmentManager(), TaskTurntableRuleFragment.class);
        assertNotNull("the rule button opened no rules page", rules);
        rules.getView().findViewById(R.id.iv_back).performClick();
        idle(20);
        assertNull(EarnPages.find(activity.getSupportFragmentManager(), TaskTurntableRuleFragment.class));
    }
}
