package com.hz.wzsdk.ui.ui.fragments.task;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.clickInDialog;
import static com.hz.wzsdk.ui.ui.fragments.task.TaskMainFragmentTest.press;
import static com.hz.wzsdk.ui.ui.fragments.task.TaskMainFragmentTest.reloadHome;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.core.ui.dialog.RecommendedNodesDialog;
import com.hz.wzsdk.core.ui.dialog.RuleExplanationDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * The task home's rule button shows the backend's rule text; after the day's reward videos the
 * claimed bonus is followed by the high-value app pop-up with the backend's recommended app.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskMainRulesAndAppPopupTest {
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
    public void ruleButtonShowsTheRuleText() throws Exception {
        WzFullActivity activity = EarnPages.start();
        EarnPages.signIn(server, "dev-rule-1");
        TaskMainFragment home = EarnPages.find(activity.getSupportFragmentManager(), TaskMainFragment.class);
        reloadHome(activity);
        home.getView().findViewById(R.id.tv_rule).performClick();
        RuleExplanationDialog rules = EarnPages.awaitDialog(RuleExplanationDialog.class);
        WebView content = ((com.tencent.smtt.sdk.WebView) rules.findViewById(R.id.tv_content)).getView();
        String rule = State.str(State.obj(server.state.data, "task"), "rule");
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains(rule));
    }

    @Test
    public void bonusAfterTheDaysVideosShowsTheRecommendedApp() throws Exception {
        WzFullActivity activity = EarnPages.start();
        State.User user = EarnPages.signIn(server, "dev-popup-1");
        RecyclerView list = reloadHome(activity);
        for (int step = 1; step <= 3; step++) {
            press(list, "点击观看");
            clickInDialog(R.id.tv_btn);
            int reported = step;
            EarnPages.await(() -> server.state.tasks.get(user.userId).running == reported);
            if (step < 3) {
                clickInDialog(R.id.tv_continue_task);
            }
        }
        // the bonus dialog, then the pop-up of a recommended app
        RecommendedNodesDialog popup = EarnPages.awaitDialog(RecommendedNodesDialog.class);
        TextView name = popup.findViewById(R.id.tv_app_name);
        EarnPages.await(() -> name.getText().length() > 0);
        long appId = -1;
        for (Object o : State.list(server.state.data, "recApps")) {
            if (name.getText().toString().equals(State.str((Map<String, Object>) o, "appName"))) {
                appId = State.num((Map<String, Object>) o, "appId", -1);
            }
        }
        assertTrue("the pop-up shows no app of the backend: " + name.getText(), appId > 0);
        // its showing is reported with the app
        long shown = appId;
        EarnPages.await(() -> reports(user.deviceId).contains(shown));
        assertTrue(reports(user.deviceId).contains(shown));
    }

    /** The apps whose showing in the pop-up (action 15) the backend keeps for the device. */
    private static List<Long> reports(String device) {
        List<Object> events;
        synchronized (server.state) {
            events = new ArrayList<>(server.state.events.getOrDefault(device, Collections.emptyList()));
        }
        List<Long> apps = new ArrayList<>();
        for (Object o : events) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (State.num(m, "recAppReport", 0) == 15) {
                apps.add(State.num(m, "recAppId", 0));
            }
        }
        return apps;
    }
}
