package com.baidu.searchbox.discovery.novel.guide;

import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.next;
import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.openGuide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;


import org.geometerplus.android.fbreader.FBReaderTurnPageTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/**
 * The reader menu's shelf item adds the book; the first time, the guide offers the shelf, and
 * going there opens the home on its shelf tab. The item then reads as on the shelf, and its tap
 * goes to the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideShelfAddedTest {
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

    @Test
    public void addingABookOffersTheShelf() throws Exception {
        // In the reader of a book off the shelf, a tap in the page's middle opens the menu; its shelf item is tapped.
        ReaderPresenter presenter = FBReaderTurnPageTest.openBook();
        FBReaderTurnPageTest.waitFor(presenter, 0, "Mara reached the harbour");
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        shelfItem(ReaderHelper.getMenuController().mainMenu).performClick();

        NovelFloatGuideActivity guide = openGuide(app, "add_to_book_shelf_success_dlg");
        BoxAlertDialog dialog = (BoxAlertDialog) guide.guideContent;
        assertEquals(app.getString(R.string.novel_add_to_book_shelf_success_dlg_msg), dialog.builder.views.messageView.getText().toString());
        dialog.builder.views.positiveButton.performClick();
        assertTrue(guide.isFinishing());
        Intent home = next(app, NovelHomeActivity.class.getName());
        assertEquals(1000 + NovelHomeActivity.HomeTab.BOOKSHELF.ordinal(), home.getIntExtra("tab", -1));

        // The book is on the shelf now: the item reads so, and its tap goes to the shelf.
        NovelAddToBookShelfView item = (NovelAddToBookShelfView) shelfItem(ReaderHelper.getMenuController().mainMenu);
        assertEquals("去书架", item.shelfText.getText().toString());
        item.performClick();
        home = next(app, NovelHomeActivity.class.getName());
        assertEquals(1000 + NovelHomeActivity.HomeTab.BOOKSHELF.ordinal(), home.getIntExtra("tab", -1));
    }

    /** The menu's shelf item (the host's NovelAddToBookShelfView), or null. */
    private static View shelfItem(View view) {
        if (view instanceof NovelAddToBookShelfView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shelfItem(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
