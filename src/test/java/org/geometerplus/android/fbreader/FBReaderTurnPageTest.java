package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/**
 * Moving through a book in the reader: tapping the page's right part turns the pages, and runs past the end of the first chapter into the second; the chapters load from the novel
 * backend stand-in. The reader keeps its catalog in static state, so each reader job has a test
 * class (and a JVM) of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderTurnPageTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        // Each test opens the book in a reader of its own.
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void turningPastTheChapterEndOpensTheNextChapter() throws Exception {
        ReaderPresenter presenter = openBook();
        waitFor(presenter, 0, "Mara reached the harbour");
        View page = ReaderHelper.getReaderWidget();
        // The user taps the page's right part through the first chapter, then on its last page.
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            tap(page, page.getWidth() * 9 / 10, page.getHeight() / 2);
        }
        assertEquals(0, presenter.getCurrentChapterIndex());
        tap(page, page.getWidth() * 9 / 10, page.getHeight() / 2);
        String text = waitFor(presenter, 1, "She climbed the goat path after midnight");
        assertEquals(1, presenter.getCurrentChapterIndex());
        assertTrue(text, text.contains("He showed her the door"));
    }

    public static ReaderPresenter openBook() throws Exception {
        return openBook("4100001", "The Lantern Keeper", "Lin Haoran");
    }

    static ReaderPresenter openBook(String gid, String name, String author) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject param = new JSONObject();
        param.put("gid", gid);
        param.put("name", name);
        param.put("author", author);
        param.put("free", "0");
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        Intent started = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FBReader.class, started).setup();
        return (ReaderPresenter) ReaderHolder.presenter;
    }

    /** A tap on the view at (x, y), as the screen delivers it. */
    public static void tap(View view, int x, int y) {
        swipe(view, x, y, x, y);
    }

    /** A finger put down on the view at (fromX, y) and lifted at (toX, toY). */
    static void swipe(View view, int fromX, int y, int toX, int toY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the page view shows chapter chapterIndex holding the words; its text. */
    public static String waitFor(ReaderPresenter presenter, int chapterIndex, String words) throws Exception {
        String text = null;
        for (int i = 0; i < 1000; i++) {
            idle();
            text = chapterText(presenter, chapterIndex);
            if (presenter.mTailPageView.pageState != null && presenter.mTailPageView.pageState.chapterIndex == chapterIndex
                    && text != null && text.contains(words)) {
                return text;
            }
        }
        assertNotNull("chapter " + chapterIndex + " never showed", null);
        return text;
    }

    /** The text of chapter chapterIndex as the page cache holds it, or null before it is in. */
    private static String chapterText(ReaderPresenter presenter, int chapterIndex) {
        ZLTextModel model = presenter.mTailPageView.pageModelCache.getModel(chapterIndex, 1);
        if (model == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < model.getParagraphsNumber(); i++) {
            text.append(model.getParagraphText(i)).append('\n');
        }
        return text.toString();
    }
}
