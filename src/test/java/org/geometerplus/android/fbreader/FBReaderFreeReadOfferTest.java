package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * Reading free by a reward video: a chapter whose answer from the novel backend stand-in carries
 * an offer (its books file marks the chapter) ends with the offer's text instead of an ad; a tap
 * on it plays the backend's reward video, and the video watched to its end grants the free
 * reading (no chapter ads) and the offer leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the chapter's last page leaves room below its text for the offer.
@Config(qualifiers = "w320dp-h800dp")
public class FBReaderFreeReadOfferTest {
    private NovelServer server;
    private Path books;

    @Before
    public void startServer() throws Exception {
        // The long book (its chapters run over several pages), its first chapter marked with the
        // reward line books.txt gives chapter 41000031.
        books = FBReaderFirstPageTest.writeLongBook();
        String text = new String(Files.readAllBytes(books), StandardCharsets.UTF_8);
        Files.write(books, text.replace("|Tide Tables\n", "|Tide Tables\nreward time|60|Watch a video, read a minute without ads\n")
                .getBytes(StandardCharsets.UTF_8));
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
    public void theChapterEndOfferPlaysAVideoThatGrantsFreeReading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderPresenter presenter = FBReaderFirstPageTest.openLongBook();
        ZLAndroidWidget widget = FBReader.getWidget(ReaderHelper.getFBReader());
        Canvas screen = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 1500 && !(widget.pageCache.isPageReady(PageCursor.current)
                && widget.pageCache.isPageReady(PageCursor.next)); i++) {
            widget.draw(screen);
            FBReaderTurnPageTest.idle();
        }
        int speed = presenter.pageTurnAnimator.settings.getSpeed();
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        }
        // The chapter's end shows the offer's text (books.txt: the chapter's reward line).
        ChapterTailAdManager tail = ChapterTailAdManager.getInstance();
        String words = "Watch a video, read a minute without ads";
        for (int i = 0; i < 2000 && (tail.adView == null || findText(tail.adView, words) == null
                || !findText(tail.adView, words).isShown()); i++) {
            FBReaderTurnPageTest.idle();
        }
        assertNotNull("no chapter-end view", tail.adView);
        TextView offer = findText(tail.adView, words);
        assertNotNull("the chapter end shows no offer", offer);
        assertTrue(offer.isShown());
        assertTrue(NovelAdUtils.isAllowedPage("73000011"));

        // A tap plays the backend's reward video.
        offer.performClick();
        Intent started = null;
        for (int i = 0; i < 1000 && started == null; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && NovelAdJiliVideoActivity.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            } else if (next == null) {
                FBReaderTurnPageTest.idle();
            }
        }
        assertNotNull("no reward video started", started);
        NovelAdJiliVideoActivity video = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, started).setup().get();
        VideoView player = video.videoView.player.videoView;
        assertEquals("http://127.0.0.1:18081/ad/video-harbour.mp4", shadowOf(player).getVideoURIString());
        // Watched to its end: free reading, no chapter ads.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        for (int i = 0; i < 1000 && NovelAdUtils.isAllowedPage("73000011"); i++) {
            FBReaderTurnPageTest.idle();
        }
        assertFalse(NovelAdUtils.isAllowedPage("73000011"));
        assertTrue(video.isFinishing());
        // Free reading granted, the offer leaves the chapter's end.
        for (int i = 0; i < 1000 && offer.isShown(); i++) {
            FBReaderTurnPageTest.idle();
        }
        assertFalse("the offer stays on the page", offer.isShown());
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
