package com.hz.wzsdk.ui.ui.fragments.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.TaskTurnResultDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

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
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idle(20);
        State.User user = signedInUser("dev-wheel-1");
        QuickManager.INSTANCE.startWithAndroid(activity, "TASK_TURN_MAIN");
        idle(20);
        TaskTurntableFragment wheel = find(activity.getSupportFragmentManager());
        assertNotNull("TASK_TURN_MAIN opened no TaskTurntableFragment", wheel);
        // the wheel's start button, then "watch the ad"
        ViewGroup wheelView = wheel.getView().findViewById(R.id.wv_turntable);
        wheelView.getChildAt(1).performClick();
        idle(5);
        clickInDialog(R.id.tv_btn);
        idle(100);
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

    /** Clicks the view in the dialog that holds it, closing the dialogs queued before it. */
    private static void clickInDialog(int id) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    d.findViewById(id).performClick();
                    idle(5);
                    return;
                }
            }
            for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (d.isShowing()) {
                    d.dismiss();
                }
            }
            idle(5);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    private static TaskTurntableFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TaskTurntableFragment) {
                return (TaskTurntableFragment) f;
            }
            TaskTurntableFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A new account of the test's own, once the start's activation had its few seconds. */
    private static State.User signedInUser(String device) throws InterruptedException {
        for (int i = 0; i < 80 && server.state.usersByToken.get(HzParameter.loadToken()) == null; i++) {
            idle(1);
        }
        State.User user = server.state.userOf(device);
        HzParameter.saveToken(server.state.newToken(user));
        return user;
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
