package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * Turning to the shelf from the reader menu while listening asks to stop listening: keeping on
 * listening only closes the question; going to the shelf closes the reader and opens the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenGoToShelfTest {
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
    public void goingToTheShelfWhileListeningAsksFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderListenTest.awaitSpoken(ReaderListenTest.startListening(), 1);
        assertTrue(ReaderManager.getInstance().isPlaying());
        FBReader reader = (FBReader) ReaderHelper.getFBReader();
        // The reader menu's shelf item (as the reader host makes it) puts the book on the shelf (its
        // first add offers the shelf once); then it turns to the shelf.
        BookInfo book = ((ReaderPresenter) ReaderHolder.presenter).currentBook.createBookInfo();
        View shelfItem = ReaderSession.getSession(app).readerCallback.createView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", book);
        shelfItem.performClick();
        next(app, NovelFloatGuideActivity.class.getName());

        // Keep listening: the question closes, the reader stays and goes on reading aloud.
        shelfItem.performClick();
        NovelFloatGuideActivity guide = openGuide(app);
        BoxAlertDialog dialog = (BoxAlertDialog) guide.guideContent;
        assertEquals(app.getString(R.string.novel_stop_tts_for_goto_book_shelf_msg), dialog.builder.views.messageView.getText().toString());
        dialog.builder.views.negativeButton.performClick();
        idle(10);
        assertTrue(guide.isFinishing());
        assertFalse(reader.isFinishing());
        assertTrue(ReaderManager.getInstance().isPlaying());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(NovelHomeActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        // Go to the shelf: the reader closes and the home opens on its shelf tab.
        shelfItem.performClick();
        guide = openGuide(app);
        ((BoxAlertDialog) guide.guideContent).builder.views.positiveButton.performClick();
        idle(20);
        assertTrue(guide.isFinishing());
        assertTrue(reader.isFinishing());
        Intent home = next(app, NovelHomeActivity.class.getName());
        assertEquals(1000 + NovelHomeActivity.HomeTab.BOOKSHELF.ordinal(), home.getIntExtra("tab", -1));
    }

    /** The stop-listening question the shelf item started, on screen. */
    private static NovelFloatGuideActivity openGuide(Application app) throws Exception {
        Intent started = next(app, NovelFloatGuideActivity.class.getName());
        assertEquals("stop_tts_for_goto_book_shelf_dlg", started.getStringExtra("guide_type"));
        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, started).setup().get();
        idle(5);
        assertTrue(((BoxAlertDialog) guide.guideContent).isShowing());
        return guide;
    }

    /** The next started Activity of that class, others skipped (waits up to about 20 s). */
    private static Intent next(Application app, String className) throws Exception {
        for (int i = 0; i < 1000; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && className.equals(started.getComponent().getClassName())) {
                return started;
            }
            if (started == null) {
                idle(1);
            }
        }
        throw new AssertionError("not started: " + className);
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
