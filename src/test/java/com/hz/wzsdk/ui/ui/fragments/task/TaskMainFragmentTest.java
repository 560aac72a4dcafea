package com.hz.wzsdk.ui.ui.fragments.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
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
import java.util.Collections;

import stubserver.BackendServer;
import stubserver.State;

/**
 * The task home (MainFragment's first tab): each step is finished by watching a reward video,
 * and the finished task's bonus is claimed into the user's coins on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskMainFragmentTest {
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
    public void watchingEachStepCreditsTheBonus() throws Exception {
        WzFullActivity activity = openHome();
        State.User user = signedInUser("dev-task-1");
        RecyclerView list = reloadHome(activity);
        long gold = user.gold;
        State.Task task = null;
        for (int step = 1; step <= 3; step++) {
            press(list, "点击观看");
            // "watch the ad": the reward video plays and closes, and the page reports the step
            clickInDialog(R.id.tv_btn);
            idle(60);
            task = server.state.tasks.get(user.userId);
            assertEquals(step, task.running);
            if (step < 3) {
                // the step's dialog: go on with the task
                clickInDialog(R.id.tv_continue_task);
            }
        }
        // the last step's report hands out the bonus, which the page claims at once
        assertTrue(task.claimed);
        assertEquals(gold + task.gold, user.gold);
    }

    @Test
    public void aFinishedTaskLeftUnclaimedIsClaimedByItsButton() throws Exception {
        WzFullActivity activity = openHome();
        State.User user = signedInUser("dev-task-2");
        reloadHome(activity);
        // all steps watched, the bonus not yet claimed
        State.Task task = server.state.tasks.get(user.userId);
        task.running = task.steps;
        RecyclerView list = reloadHome(activity);
        long gold = user.gold;
        press(list, "领取奖励");
        idle(40);
        assertTrue(task.claimed);
        assertEquals(gold + task.gold, user.gold);
    }

    /** The launcher's start of the SDK, then the main container, whose first tab is the task home. */
    private static WzFullActivity openHome() throws InterruptedException {
        // a one-second wait between two watched ads (the task cards' watch countdown)
        State.obj(server.state.data, "dynamicConfig").put("adcontrol",
                Collections.singletonMap("adevents", Collections.singletonMap("adcountdown", 1000)));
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
        return activity;
    }

    /** Leaves the first tab and comes back to it, which loads the user's task again. */
    private static RecyclerView reloadHome(WzFullActivity activity) throws InterruptedException {
        TaskMainFragment home = find(activity.getSupportFragmentManager());
        assertNotNull("the first tab is no TaskMainFragment", home);
        ViewPager tabs = activity.findViewById(R.id.fragment_container);
        tabs.setCurrentItem(1);
        idle(5);
        tabs.setCurrentItem(0);
        idle(10);
        return home.getView().findViewById(R.id.rv_list);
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

    /** Clicks the button of the row that shows the label, once the list shows it. */
    private static void press(RecyclerView list, String label) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int k = 0; k < list.getChildCount(); k++) {
                TextView btn = list.getChildAt(k).findViewById(R.id.tv_btn_content);
                if (label.equals(btn.getText().toString())) {
                    btn.performClick();
                    idle(5);
                    return;
                }
            }
            idle(1);
        }
        throw new AssertionError("no row shows " + label);
    }

    private static TaskMainFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TaskMainFragment) {
                return (TaskMainFragment) f;
            }
            TaskMainFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * A new account of the test's own, whose token the app gets once the start's activation had
     * its few seconds (so it cannot replace the token later).
     */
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
