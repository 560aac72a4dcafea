package com.baidu.searchbox.discovery.novel.guide;

import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.next;
import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.openGuide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.example.novelaarmerge.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * The reader menu's shelf item adds the book; the first time, the guide offers the shelf, and
 * going there opens the home on its shelf tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideShelfAddedTest {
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
    public void addingABookOffersTheShelf() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        BookInfo book = new BookInfo();
        book.bookId = "4100001";
        book.bookName = "The Lantern Keeper";
        new NovelCoreReaderManagerCallbackImpl(app).createView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", book).performClick();

        NovelFloatGuideActivity guide = openGuide(app, "add_to_book_shelf_success_dlg");
        BoxAlertDialog dialog = (BoxAlertDialog) guide.guideContent;
        assertEquals(app.getString(R.string.novel_add_to_book_shelf_success_dlg_msg), dialog.builder.views.messageView.getText().toString());
        dialog.builder.views.positiveButton.performClick();
        assertTrue(guide.isFinishing());
        Intent home = next(app, NovelHomeActivity.class.getName());
        assertEquals(1000 + NovelHomeActivity.HomeTab.BOOKSHELF.ordinal(), home.getIntExtra("tab", -1));
    }
}
