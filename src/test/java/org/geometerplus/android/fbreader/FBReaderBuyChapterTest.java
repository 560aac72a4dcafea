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

/**
 * In the open reader, the jump to a paid chapter the user does not own shows the pay preview;
 * its buy button pays the chapter from the user's beans and the reader loads the full text.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderBuyChapterTest {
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
    public void buyButtonPaysTheChapterAndLoadsItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reader opens the book at its third chapter ("Oil and Salt", 12 beans, not owned),
        // as the reader session opens a book at a saved reading position.
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, "41000013", 2,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;

        // It shows the chapter's pay preview; its buy button pays from the beans.
        View buy = null;
        for (int i = 0; i < 1000 && buy == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            buy = reader.getWindow().getDecorView().findViewById(R.id.bt_pay_submit);
        }
        assertNotNull(buy);
        buy.performClick();

        String text = waitForText(presenter, 2);
        assertNotNull(text);
        assertTrue(text, text.contains("Mara carried the jars up herself"));
        // The reader signs no one in: its requests name no user.
        State.User user = server.state.user("anonymous");
        assertTrue(user.bought.contains("4100001:41000013"));
        assertEquals(30 - 12, user.beans);
    }

    /** Chapter chapterIndex's text as the page cache holds it, once it is in (null after 20 s). */
    private static String waitForText(ReaderPresenter presenter, int chapterIndex) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ZLTextModel model = presenter.mTailPageView.pageModelCache.getModel(chapterIndex, 1);
            if (model != null) {
                StringBuilder text = new StringBuilder();
                for (int p = 0; p < model.getParagraphsNumber(); p++) {
                    text.append(model.getParagraphText(p)).append('\n');
                }
                return text.toString();
            }
        }
        return null;
    }
}
