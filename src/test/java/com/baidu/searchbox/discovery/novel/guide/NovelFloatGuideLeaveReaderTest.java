package com.baidu.searchbox.discovery.novel.guide;

import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.next;
import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.openGuide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * Leaving the reader with a book off the shelf (the reader host's showAddToShelfGuide) asks to
 * add it; adding broadcasts the choice and closes the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideLeaveReaderTest {
    private NovelServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        app = RuntimeEnvironment.getApplication();
        NovelSdkInitializer.getInstance().init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void leavingTheReaderAsksToAddTheBook() throws Exception {
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        BookInfo book = new BookInfo();
        book.bookId = "4100001";
        book.bookName = "The Lantern Keeper";
        book.extraInfo = new JSONObject().put("displaymode", 2).toString();
        assertTrue(new NovelCoreReaderManagerCallbackImpl(app).showAddToShelfGuide(reader, book, true));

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
}
