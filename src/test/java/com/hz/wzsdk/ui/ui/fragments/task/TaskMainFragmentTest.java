package com.hz.wzsdk.ui.ui.fragments.task;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.clickInDialog;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // a one-second wait between two watched ads (the task cards' watch countdown)
        State.obj(server.state.data, "dynamicConfig").put("adcontrol",
                Collections.singletonMap("adevents", Collections.singletonMap("adcountdown", 1000)));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void watchingEachStepCreditsTheBonus() throws Exception {
        WzFullActivity activity = EarnPages.start();
        State.User user = EarnPages.signIn(server, "dev-task-1");
        RecyclerView list = reloadHome(activity);
        long gold = user.gold;
        State.Task task = null;
        for (int step = 1; step <= 3; step++) {
            press(list, "点击观看");
            // "watch the ad": the reward video plays and closes, and the page reports the step
            clickInDialog(R.id.tv_btn);
            // the step's report reaches the backend from a worker thread
            int reported = step;
            EarnPages.await(() -> server.state.tasks.get(user.userId).running == reported);
            task = server.state.tasks.get(user.userId);
            assertEquals(step, task.running);
            if (step < 3) {
                // the step's dialog: go on with the task
                clickInDialog(R.id.tv_continue_task);
            }
        }
        // the last step's report hands out the bonus, which the page claims at once
        State.Task last = task;
        EarnPages.await(() -> last.claimed && user.gold == gold + last.gold);
        assertTrue(task.claimed);
        assertEquals(gold + task.gold, user.gold);
    }

    @Test
    public void aFinishedTaskLeftUnclaimedIsClaimedByItsButton() throws Exception {
        WzFullActivity activity = EarnPages.start();
        State.User user = EarnPages.signIn(server, "dev-task-2");
        reloadHome(activity);
        // all steps watched, the bonus not yet claimed (the home's ask reaches the backend from a worker thread)
        EarnPages.await(() -> server.state.tasks.get(user.userId) != null);
        State.Task task = server.state.tasks.get(user.userId);
        task.running = task.steps;
        RecyclerView list = reloadHome(activity);
        long gold = user.gold;
        press(list, "领取奖励");
        EarnPages.await(() -> task.claimed && user.gold == gold + task.gold);
        assertTrue(task.claimed);
        assertEquals(gold + task.gold, user.gold);
    }

    /** Leaves the first tab and comes back to it, which loads the user's task again. */
    static RecyclerView reloadHome(WzFullActivity activity) throws InterruptedException {
        TaskMainFragment home = EarnPages.find(activity.getSupportFragmentManager(), TaskMainFragment.class);
        assertNotNull("the first tab is no TaskMainFragment", home);
        ViewPager tabs = activity.findViewById(R.id.fragment_container);
        tabs.setCurrentItem(1);
        idle(5);
        tabs.setCurrentItem(0);
        idle(10);
        return home.getView().findViewById(R.id.rv_list);
    }

    /** Clicks the button of the row that shows the label, once the list shows it. */
    static void press(RecyclerView list, String label) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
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
}
