package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;
import novelserver.State;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * Auto-buy in the reader's pay preview: a chapter bought with the auto-buy box on (as it starts)
 * turns auto-buy on for the book, so turning into the next locked chapter buys it from the beans
 * with no pay preview, and the reader shows its full text.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderAutoBuyChapterTest {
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
    public void theNextLockedChapterIsBoughtWithoutThePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reader opens the book at its third chapter ("Oil and Salt", 12 beans, not owned).
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, "41000013", 2,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;

        View buy = null;
        for (int i = 0; i < 1500 && buy == null; i++) {
            idle();
            buy = reader.getWindow().getDecorView().findViewById(R.id.bt_pay_submit);
        }
        assertNotNull(buy);
        // The auto-buy box is shown for a single chapter and starts checked.
        View autoBuy = reader.getWindow().getDecorView().findViewById(R.id.ll_auto_buy_contrainer);
        assertEquals(View.VISIBLE, autoBuy.getVisibility());
        buy.performClick();
        waitFor(presenter, 2, "Mara carried the jars up herself");
        State.User user = server.state.user("anonymous");
        assertTrue(user.autoBuy.contains(4100001L));

        // Turning past the chapter's last page opens the fourth chapter (15 beans): it is bought
        // on the way in and its full text shows.
        int speed = presenter.pageTurnAnimator.settings.getSpeed();
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        }
        presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        String text = waitFor(presenter, 3, "Eleven boats came home");
        assertTrue(text, text.contains("so Mara did it, three times an hour"));
        assertTrue(user.bought.contains("4100001:41000014"));
        assertEquals(30 - 12 - 15, user.beans);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits (up to 30 s) until the page view shows chapter chapterIndex holding the words; its text. */
    private static String waitFor(ReaderPresenter presenter, int chapterIndex, String words) throws Exception {
        String text = null;
        for (int i = 0; i < 1500; i++) {
            idle();
            text = chapterText(presenter, chapterIndex);
            if (presenter.mTailPageView.pageState != null && presenter.mTailPageView.pageState.chapterIndex == chapterIndex
                    && text != null && text.contains(words)) {
                return text;
            }
        }
        assertNotNull("chapter " + chapterIndex + " never showed: " + text, null);
        return text;
    }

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
