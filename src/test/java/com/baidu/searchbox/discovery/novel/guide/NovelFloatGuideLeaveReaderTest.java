package com.baidu.searchbox.discovery.novel.guide;

import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.next;
import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.openGuide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReaderTurnPageTest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.reader.controller.ReaderPresenter;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * Leaving the reader (back) with a book off the shelf asks to add it (the leave routine hands the
 * book to the reader host's showAddToShelfGuide); adding broadcasts the choice and closes the guide,
 * declining closes the reader as well.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideLeaveReaderTest {
    private NovelServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        app = RuntimeEnvironment.getApplication();
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens a book off the shelf, presses back in its reader and returns the reader. */
    private FBReader leaveTheReader() throws Exception {
        // The host opens a book that is not on the shelf, its extra info from the book's record.
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, null, 0,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        book.extraInfo = new JSONObject().put("displaymode", 2).toString();
        ReaderSession.get(app).loadBook(app, book, false);
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        FBReaderTurnPageTest.waitFor(presenter, 0, "Mara reached the harbour");
        // The user presses back in the reader of a book that is not on the shelf.
        ReaderHelper.getFBReader().onBackPressed();
        return reader;
    }

    @Test
    public void leavingTheReaderAsksToAddTheBook() throws Exception {
        leaveTheReader();
        NovelFloatGuideActivity guide = openGuide(app, "add_to_shelf_dlg");
        int sent = shadowOf(app).getBroadcastIntents().size();
        // The screen keeps Logger2 (which closes the reader on back); the question is its dialog.
        BoxAlertDialog dialog = (BoxAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.novel_add_to_shelf_dlg_msg), dialog.builder.views.messageView.getText().toString());
        dialog.builder.views.positiveButton.performClick();
        assertTrue(guide.isFinishing());
        Intent update = shadowOf(app).getBroadcastIntents().get(sent);
        assertEquals("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE", update.getAction());
        assertTrue(update.getBooleanExtra("key_novel_add_bookshelf", false));
    }

    @Test
    public void decliningClosesTheReader() throws Exception {
        FBReader reader = leaveTheReader();
        NovelFloatGuideActivity guide = openGuide(app, "add_to_shelf_dlg");
        int sent = shadowOf(app).getBroadcastIntents().size();
        ((BoxAlertDialog) ShadowDialog.getLatestDialog()).builder.views.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(guide.isFinishing());
        assertFalse(shadowOf(app).getBroadcastIntents().get(sent).getBooleanExtra("key_novel_add_bookshelf", true));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void eitherChoiceWithoutABookClosesTheGuide() {
        // The add-to-shelf question is asked without book info; either answer still closes it.
        for (boolean add : new boolean[]{true, false}) {
            Intent intent = new Intent(app, NovelFloatGuideActivity.class).putExtra("guide_type", "add_to_shelf_dlg");
            NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, intent).setup().get();
            BoxAlertDialog dialog = (BoxAlertDialog) ShadowDialog.getLatestDialog();
            (add ? dialog.builder.views.positiveButton : dialog.builder.views.negativeButton).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(guide.isFinishing());
        }
    }
}
