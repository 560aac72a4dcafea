package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * The reader opened at a locked chapter of the novel stand-in ("Oil and Salt", 12 beans; the
 * reader has 30 beans) and its pay preview, for the tests of the preview's panels.
 */
public abstract class PayPanelTestBase {
    protected NovelServer server;
    protected Application app;
    protected Activity reader;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the reader at the locked third chapter of the stand-in's first book; its pay preview. */
    protected View openPayPreview() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, "41000013", 2,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        View preview = null;
        for (int i = 0; i < 2000 && preview == null; i++) {
            idle();
            preview = reader.getWindow().getDecorView().findViewById(R.id.pay_preview_root);
        }
        assertNotNull(preview);
        return preview;
    }

    protected View popupView(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) popupView(id)).getText().toString();
    }

    protected static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Chapter chapterIndex's text as the page cache holds it, once it is in (null after 40 s). */
    protected static String waitForText(ReaderPresenter presenter, int chapterIndex) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            idle();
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
