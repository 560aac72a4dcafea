package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/**
 * Bullet comments on the page: a chapter whose answer from the novel backend stand-in turns bullet
 * comments on (its books file gives it readers' comments) shows each of its comments flying once
 * across its page once the reader has opened it, the user's switch being on as it starts; a turn
 * to the next chapter's page shows that page's comments and none of the old page's.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderBulletCommentsTest {
    private NovelServer server;
    private Path books;

    @Before
    public void startServer() throws Exception {
        // Book 4100002 of books.txt with a third comment on its first chapter and one on its second.
        String text = new String(Files.readAllBytes(Paths.get("stubs/novelserver/books.txt")), StandardCharsets.UTF_8)
                .replace("comment reader9|Tea Leaf|I would keep every crane too.\n",
                        "comment reader9|Tea Leaf|I would keep every crane too.\ncomment reader3|Late Train|The paper larks are next.\n")
                .replace("chapter 41000022|0|Folded Timetables\n",
                        "chapter 41000022|0|Folded Timetables\ncomment reader5|Tin Box|Those routes are real ones.\n");
        books = Files.createTempFile("books", ".txt");
        Files.write(books, text.getBytes(StandardCharsets.UTF_8));
        server = NovelServer.start(18081, books.toString());
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.delete(books);
    }

    @Test
    public void aChapterWithBulletsShowsThemOnItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject param = new JSONObject();
        param.put("gid", "4100002");
        param.put("name", "Paper Cranes for the Station Master");
        param.put("author", "Zhou Yiming");
        param.put("free", "0");
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        FBReaderTurnPageTest.waitFor(presenter, 0, "The 21:40 local had two carriages");
        // The screen draws its page until the chapter's three comments (books file) fly over it
        // (frames run only as the clock is moved, so a bullet's one-second flight outlasts a look).
        ShadowChoreographer.setPaused(true);
        ZLAndroidWidget widget = FBReader.getWidget(ReaderHelper.getFBReader());
        String[] comments = {"Who is the woman in the grey coat?", "I would keep every crane too.", "The paper larks are next."};
        View screenRoot = ReaderHelper.getFBReader().getWindow().getDecorView();
        drawUntilShown(widget, screenRoot, comments);
        for (String comment : comments) {
            assertEquals("bullets of: " + comment, 1, count(screenRoot, comment));
            TextView bullet = findText(screenRoot, comment);
            assertTrue(bullet.isShown());
            // The bullets run in lanes across the page's width.
            assertEquals(widget.getWidth(), ((View) bullet.getParent()).getWidth());
        }
        // Taps on the page's right part turn to the next chapter (a tap while it loads is let go):
        // its comment shows, none of the old page's.
        Canvas screen = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 1500 && presenter.getCurrentChapterIndex() == 0; i++) {
            if (i % 50 == 0) {
                FBReaderTurnPageTest.tap(widget, widget.getWidth() * 9 / 10, widget.getHeight() / 2);
            }
            widget.draw(screen);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        drawUntilShown(widget, screenRoot, "Those routes are real ones.");
        FBReaderTurnPageTest.waitFor(presenter, 1, "The cranes were folded");
        assertEquals(1, count(screenRoot, "Those routes are real ones."));
        for (String comment : comments) {
            assertEquals("old bullets of: " + comment, 0, count(screenRoot, comment));
        }
    }

    /** Draws the screen's page, the clock moving, until each text shows. */
    private static void drawUntilShown(ZLAndroidWidget widget, View screenRoot, String... texts) throws Exception {
        Canvas screen = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 1500; i++) {
            boolean all = true;
            for (String text : texts) {
                all &= findText(screenRoot, text) != null;
            }
            if (all) {
                return;
            }
            widget.draw(screen);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        for (String text : texts) {
            assertNotNull("no bullet: " + text, findText(screenRoot, text));
        }
    }

    /** How many text views under view show text. */
    private static int count(View view, String text) {
        int n = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }

    /** The text view under view showing text, or null. */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
