package com.hz.wzsdk.ui.ui.fragments.achieve;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.closeDialogs;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.dialog.TaskRewardDialog;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.State;

/**
 * Achievements (ACHIEVE_TASK): the backend's achievements with the user's earnings against each;
 * a reached one is claimed into the user's cash and then shows as claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class AchieveTaskFragmentTest {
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
    public void aReachedAchievementIsClaimedIntoTheCash() throws Exception {
        WzFullActivity activity = EarnPages.start();
        State.User user = EarnPages.signIn(server, "dev-achieve-1");
        // 1.50 earned: the first achievement (1.00) is reached, the second (5.00) under way
        user.gold = 15000;
        double cash = user.amount;
        AchieveTaskFragment page = EarnPages.open(activity, "ACHIEVE_TASK", "", AchieveTaskFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rv_achieve_task);
        // the page shows the list the backend answers
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 2; i++) {
            idle(1);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("领取", status(list, 0).getText().toString());
        assertEquals("进行中", status(list, 1).getText().toString());

        status(list, 0).performClick();
        EarnPages.await(() -> Math.abs(cash + 0.3 - user.amount) < 0.001);
        assertEquals(cash + 0.3, user.amount, 0.001);
        assertTrue(server.state.tasks.get(user.userId).achieved.contains(1L));
        // the reward dialog closed, the page shows the achievement claimed
        EarnPages.awaitDialog(TaskRewardDialog.class);
        closeDialogs();
        EarnPages.await(() -> "已领取".equals(status(list, 0).getText().toString()));
        assertEquals("已领取", status(list, 0).getText().toString());
    }

    private static TextView status(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(row).findViewById(R.id.tv_achieve_task_status);
    }
}
