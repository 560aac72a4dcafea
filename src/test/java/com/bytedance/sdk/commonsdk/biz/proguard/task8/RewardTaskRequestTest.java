package com.bytedance.sdk.commonsdk.biz.proguard.task8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderBottomView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.NovelRewardDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import novelserver.State;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * A reading task's reward, from reading to the reward dialog: a book opened from the shelf is
 * read, the reader counts the time and syncs it to the novel backend; the act of a reached task
 * shows in the reader's bottom strip, and its tap has the backend credit the task's beans and
 * shows the reward dialog. The page view's clock is the test's (its package is instrumented), so
 * a page is read for as long as the test lets time pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.sdk.commonsdk.biz.proguard.colorscheme")
public class RewardTaskRequestTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        // The test library: the usual books and tasks, with a task reached at once (0 minutes)
        // and one after a minute of reading.
        File books = File.createTempFile("books", ".txt");
        books.deleteOnExit();
        String lines = new String(Files.readAllBytes(Paths.get("stubs/novelserver/books.txt")), StandardCharsets.UTF_8)
                + "\ntask read0|0|5|Open a book this week\ntask read1|1|8|Read for 1 minute this week\n";
        Files.write(books.toPath(), lines.getBytes(StandardCharsets.UTF_8));
        server = NovelServer.start(18081, books.getPath());
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void readingReachesATaskWhoseStripActTakesItsReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State.User user = server.state.user("anonymous");
        FBReader reader = openFromShelf(app);
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        for (int i = 0; i < 1000 && presenter.mTailPageView.pageState == null; i++) {
            idle(20);
        }

        // Six pages read for 40 s each: the reader counts 30 s a page, and past the 1-minute task
        // by two minutes it syncs the week's reading (readtimesync).
        for (int page = 0; page < 6; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, presenter.pageTurnAnimator.settings.getSpeed());
            idle(100);
        }
        for (int i = 0; i < 500 && user.weekReadSeconds == 0; i++) {
            idle(20);
        }
        assertEquals(180, user.weekReadSeconds);

        // The 0-minute task's act comes up in the strip at the page's foot; the user taps it.
        ReaderBottomView strip = ReaderBottomView.getInstance();
        for (int i = 0; i < 500 && strip.actionType != 2; i++) {
            idle(20);
        }
        assertEquals(2, strip.actionType);
        assertEquals("read0", strip.actionUrl);
        assertSame(reader.getWindow().getDecorView(), strip.bottomLayout.getRootView());
        assertEquals(View.VISIBLE, strip.bottomLayout.getVisibility());
        assertEquals("Open a book this week: tap for 5 beans", strip.normalText.getText().toString());
        // The reader's own report of the reached task ("afterComplete") took no beans.
        assertEquals(server.lib.welcomeBeans, user.beans);
        assertTrue(strip.bottomLayout.performClick());

        Intent guide = waitForGuide(app);
        assertNotNull(guide);
        assertEquals("new_act_task_adopt_dlg", guide.getStringExtra("guide_type"));
        JSONObject popup = new JSONObject(guide.getStringExtra("extra"));
        assertEquals(5, popup.getInt("reward_beans"));
        assertEquals(server.lib.welcomeBeans + 5, user.beans);
        assertTrue(user.claimedTasks.contains("read0"));

        // The guide screen shows the reward dialog with those beans; its close button closes it.
        NovelFloatGuideActivity screen = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup().get();
        NovelRewardDialog dialog = (NovelRewardDialog) screen.guideContent;
        assertEquals("+5 beans", dialog.subtitleView.getText().toString());
        assertEquals("+5 beans, balance " + user.beans, dialog.rewardAdapter.items.get(0).subtitle);
        dialog.rightButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /** The user's cloud shelf holds the book; the user opens the shelf and taps the book's row. */
    private static FBReader openFromShelf(Application app) throws Exception {
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=syncshelf", Collections.singletonList(
                new NameValuePair<>("data", "{\"gids\":\"4100001\"}")));
        HzParameter.setPlatUid("reader-1");
        NovelHomeActivity.launch(app, "test", NovelHomeActivity.HomeTab.BOOKSHELF);
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        NovelBookShelfTab tab = ((BookShelfTabFragment) home.shelfFragment).bookShelfTab;
        RecyclerView list = NovelBookShelfTab.getShelfRecyclerView(tab);
        NovelBaseShelfItemView row = null;
        for (int i = 0; i < 1000 && row == null; i++) {
            idle(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                View child = list.getChildAt(c);
                if (child instanceof NovelBaseShelfItemView && ((NovelBaseShelfItemView) child).item instanceof BookShelfItemInfo) {
                    row = (NovelBaseShelfItemView) child;
                }
            }
        }
        assertTrue(row.performClick());
        return Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started NovelFloatGuideActivity intent (null after about 20 s). */
    static Intent waitForGuide(Application app) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            idle(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && NovelFloatGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
