package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;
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
 * Turning the page from a free chapter into one that must be bought (auto-buy off) opens the
 * locked chapter's pay preview; nothing is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderTurnIntoLockedChapterTest {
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
    public void turningIntoALockedChapterShowsItsPayPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reader opens the book at its second chapter ("The Tower Without a Door", free).
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, "41000012", 1,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        String text = null;
        for (int i = 0; i < 2000 && (text == null || presenter.mTailPageView.pageState == null
                || presenter.mTailPageView.pageState.chapterIndex != 1); i++) {
            idle();
            text = chapterText(presenter, 1);
        }
        assertNotNull(text);
        assertTrue(text, text.contains("goat path"));

        // Turning past the chapter's last page goes into the third chapter ("Oil and Salt", 12
        // beans, not owned): its pay preview shows with its first lines.
        int speed = presenter.pageTurnAnimator.settings.getSpeed();
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        }
        presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        View buy = null;
        for (int i = 0; i < 2000 && buy == null; i++) {
            idle();
            buy = reader.getWindow().getDecorView().findViewById(R.id.bt_pay_submit);
        }
        assertNotNull(buy);
        assertEquals(View.VISIBLE, buy.getVisibility());
        NovelPayPreviewTextView preview = reader.getWindow().getDecorView().findViewById(R.id.pay_preview_content);
        assertTrue(String.valueOf(preview.text), String.valueOf(preview.text).contains("The lantern drank a jar of oil"));
        State.User user = server.state.user("anonymous");
        assertFalse(user.bought.contains("4100001:41000013"));
        assertEquals(30, user.beans);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
