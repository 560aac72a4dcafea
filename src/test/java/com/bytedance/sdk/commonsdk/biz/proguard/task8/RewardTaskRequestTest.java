package com.bytedance.sdk.commonsdk.biz.proguard.task8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.NovelRewardDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderBottomInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderBottomView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;
import novelserver.State;

/**
 * A reading task's reward claimed from the reader's bottom bar: once this week's reading time
 * reached the task, the tap has the backend credit its beans once and shows the reward dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTaskRequestTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reachedTaskCreditsItsBeansAndShowsTheReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State.User user = server.state.user("anonymous");
        // This week the user has read 400 s: past "Read for 5 minutes" (10 beans), short of 30.
        user.weekReadSeconds = 400;

        // The reading act for the task comes up in the reader's bottom bar; the user taps it.
        ReaderBottomInfo act = new ReaderBottomInfo(CommonActManager.getInstance(), null);
        act.sourceId = "read5";
        act.tag = "";
        act.title = "#333333";
        act.extra = "#999999";
        CommonActManager.getInstance().addAct(act);
        ReaderBottomView bar = ReaderBottomView.getInstance();
        for (int i = 0; i < 1000 && bar.actionType != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(2, bar.actionType);
        bar.bottomLayout.performClick();

        Intent guide = waitForGuide(app);
        assertNotNull(guide);
        assertEquals("new_act_task_adopt_dlg", guide.getStringExtra("guide_type"));
        JSONObject popup = new JSONObject(guide.getStringExtra("extra"));
        assertEquals(10, popup.getInt("reward_beans"));
        assertEquals(30 + 10, popup.getInt("bean_balance"));
        assertEquals(30 + 10, user.beans);
        assertTrue(user.claimedTasks.contains("read5"));

        // The guide screen shows the reward dialog with those beans; its close button closes it.
        NovelFloatGuideActivity screen = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup().get();
        NovelRewardDialog dialog = (NovelRewardDialog) screen.guideContent;
        assertEquals("+10 beans", dialog.subtitleView.getText().toString());
        assertEquals("+10 beans, balance 40", dialog.rewardAdapter.items.get(0).subtitle);
        dialog.rightButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /** The next started NovelFloatGuideActivity intent (null after about 20 s). */
    private static Intent waitForGuide(Application app) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && NovelFloatGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
