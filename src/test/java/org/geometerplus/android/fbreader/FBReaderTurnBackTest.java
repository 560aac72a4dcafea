package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * Turning back from the first page of a chapter opens the chapter before on its last page; the
 * chapters load from the novel backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderTurnBackTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void turningBackFromAChaptersFirstPageOpensThePreviousChaptersLastPage() throws Exception {
        ReaderPresenter presenter = FBReaderTurnPageTest.openBook();
        FBReaderTurnPageTest.waitFor(presenter, 0, "Mara reached the harbour");
        int speed = presenter.pageTurnAnimator.settings.getSpeed();
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        }
        presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        FBReaderTurnPageTest.waitFor(presenter, 1, "She climbed the goat path after midnight");
        // The user swipes from left to right.
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.swipe(page, page.getWidth() / 5, page.getHeight() / 2, page.getWidth() * 4 / 5, page.getHeight() / 2);
        assertEquals(0, presenter.mTailPageView.pageState.chapterIndex);
        assertTrue(presenter.mTailPageView.pageState.item.endCursor.isChapterEnd());
    }
}
