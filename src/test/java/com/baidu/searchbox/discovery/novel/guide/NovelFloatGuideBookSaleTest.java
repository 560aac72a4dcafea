package com.baidu.searchbox.discovery.novel.guide;

import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.idle;
import static com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideRewardAdTest.openGuide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.BuyBonusPreviewDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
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
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * A locked chapter of a book on sale: its pay preview's sale entry opens the sale offer with the
 * backend's texts; taking it closes the offer and its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideBookSaleTest {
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
    public void theSaleEntryOpensTheOffer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reader opens "Paper Cranes" (on sale this week) at its free second chapter and turns into the locked third.
        BookInfo book = new BookInfo("4100002", "Paper Cranes for the Station Master", BookInfo.TYPE_ONLINE, "41000022", 1,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Activity reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        for (int i = 0; i < 2000 && (presenter.mTailPageView.pageState == null || presenter.mTailPageView.pageState.chapterIndex != 1
                || presenter.mTailPageView.pageModelCache.getModel(1, 1) == null); i++) {
            idle(1);
        }
        int speed = presenter.pageTurnAnimator.settings.getSpeed();
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        }
        presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        View sale = null;
        for (int i = 0; i < 2000 && (sale == null || sale.getVisibility() != View.VISIBLE); i++) {
            idle(1);
            sale = reader.getWindow().getDecorView().findViewById(R.id.tv_pay_preview_buy_more);
        }
        assertNotNull(sale);
        assertEquals(View.VISIBLE, sale.getVisibility());
        sale.performClick();

        NovelFloatGuideActivity guide = openGuide(app, "buy_book_sale_bouns_dlg");
        BuyBonusPreviewDialog dialog = (BuyBonusPreviewDialog) guide.guideContent;
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Paper Cranes week", dialog.authTitleView.getText().toString());
        assertEquals("The station master's story is featured this week", dialog.authDescView.getText().toString());
        dialog.buyButton.performClick();
        idle(1);
        assertTrue(guide.isFinishing());
    }
}
