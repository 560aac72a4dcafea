package com.bytedance.sdk.commonsdk.biz.proguard.task8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderBottomView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.NovelUnionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReaderTurnPageTest;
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

/**
 * A book opened by a novel link (NovelHijackHandler.openReader, not the shelf) counts its reading
 * towards the reading tasks as a shelf book does: read past the 1-minute task, the week's reading
 * is synced, the strip's act comes up and its tap credits the task's beans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.sdk.commonsdk.biz.proguard.colorscheme")
public class ReadingTaskFromLinkTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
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
    public void aBookOpenedByItsLinkCountsItsReadingTowardsTheTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State.User user = server.state.user("anonymous");
        // The user opens a novel link to a book that is not on the shelf.
        String param = "{\"gid\":\"4100001\",\"name\":\"The Lantern Keeper\",\"free\":\"0\"}";
        NovelUnionHelper.openNovelUrl(app, "baiduboxapp://novel/openReader?action=openReader&param=" + Uri.encode(param));
        shadowOf(Looper.getMainLooper()).idle();
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        for (int i = 0; i < 1000 && presenter.mTailPageView.pageState == null; i++) {
            RewardTaskRequestTest.idle(20);
        }

        // Eight pages read for 40 s each, turned by taps on the page's right part: past the
        // 1-minute task by two minutes, the reader syncs the week's reading (30 s a page counted).
        View page = ReaderHelper.getReaderWidget();
        for (int turn = 0; turn < 8; turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            FBReaderTurnPageTest.tap(page, page.getWidth() * 9 / 10, page.getHeight() / 2);
            RewardTaskRequestTest.idle(100);
        }
        for (int i = 0; i < 500 && user.weekReadSeconds == 0; i++) {
            RewardTaskRequestTest.idle(20);
        }
        assertEquals(180, user.weekReadSeconds);

        // A reached task's act comes up in the reader's strip; its tap credits the task's beans.
        ReaderBottomView strip = ReaderBottomView.getInstance();
        for (int i = 0; i < 500 && strip.actionType != 2; i++) {
            RewardTaskRequestTest.idle(20);
        }
        assertEquals(2, strip.actionType);
        assertSame(reader.getWindow().getDecorView(), strip.bottomLayout.getRootView());
        assertEquals(View.VISIBLE, strip.bottomLayout.getVisibility());
        String task = strip.actionUrl;
        assertTrue(strip.bottomLayout.performClick());
        assertNotNull(RewardTaskRequestTest.waitForGuide(app));
        assertTrue(user.claimedTasks.contains(task));
        assertEquals(server.lib.welcomeBeans + server.lib.tasks.get(task).beans, user.beans);
    }
}
