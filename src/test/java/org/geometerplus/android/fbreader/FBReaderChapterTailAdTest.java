package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import app.reader.controller.ReaderPresenter;
import app.reader.model.ChapterItem;
import novelserver.Books;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * The ad between chapters: turning onto the last page of a chapter loads the chapter-tail ad view
 * from the reader's host (GET_CHAPTER_TAIL_AD_VIEW) and shows it in the reader's tail layer below
 * the chapter's last line, with its snapshot taken for the page bitmaps. The ad is one the reader
 * preloaded from the novel backend stand-in when it opened: a house ad for a book of its library.
 * Turning on into the next chapter hides it.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the chapter's last page leaves room below its text for the ad.
@Config(qualifiers = "w320dp-h800dp")
public class FBReaderChapterTailAdTest {
    private NovelServer server;
    private Path books;

    @Before
    public void startServer() throws Exception {
        books = FBReaderFirstPageTest.writeLongBook();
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
    public void turningToTheChapterEndShowsTheChapterTailAd() throws Exception {
        // A book whose chapters run over several pages at the screen's size.
        ReaderPresenter presenter = FBReaderFirstPageTest.openLongBook();
        // The screen draws its first pages, so pages are laid out at the screen's size.
        ZLAndroidWidget widget = FBReader.getWidget(ReaderHelper.getFBReader());
        Canvas screen = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 1500 && !(widget.pageCache.isPageReady(PageCursor.current)
                && widget.pageCache.isPageReady(PageCursor.next)); i++) {
            widget.draw(screen);
            FBReaderTurnPageTest.idle();
        }
        ChapterTailAdManager tail = ChapterTailAdManager.getInstance();
        int speed = presenter.pageTurnAnimator.settings.getSpeed();
        for (int i = 0; i < 5000 && presenter.hasNextPage(); i++) {
            presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        }
        ChapterItem last = presenter.mTailPageView.pageState.item;
        assertTrue(last.endCursor.isChapterEnd());
        RelativeLayout layer = ReaderHelper.getFBReader().getBannerLayer();
        for (int i = 0; i < 2000 && !(tail.tailBitmap != null && layer.getChildCount() > 0
                && houseAdTitle(layer) != null); i++) {
            FBReaderTurnPageTest.idle();
        }
        View ad = tail.adView;
        assertNotNull("the host gave no chapter-tail ad view", ad);
        assertEquals(0, tail.chapterIndex);
        // It shows an ad the reader preloaded from the backend: a house ad naming a library book.
        TextView title = houseAdTitle(ad);
        assertNotNull("the tail ad shows no ad", title);
        assertTrue(ad.isShown() && title.isShown());
        // The live ad sits in the tail layer, placed at the chapter's last line.
        assertSame(layer, ad.getParent());
        assertEquals(View.VISIBLE, layer.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layer.getLayoutParams();
        assertEquals(last.pagePosition, params.topMargin);
        assertEquals(last.pageEnd - last.pagePosition, params.height);
        assertTrue(tail.isModeZero());
        // Its snapshot for the page bitmaps has the tail's size.
        assertNotNull(tail.tailBitmap);
        assertEquals(params.height, tail.tailBitmap.getHeight());

        // Turning on into the next chapter leaves the ad with its page.
        presenter.turnPage(PageCursor.next, PageSource.rightToLeft, speed);
        FBReaderTurnPageTest.waitFor(presenter, 1, "The clock in the tower struck");
        for (int i = 0; i < 2000 && layer.getVisibility() == View.VISIBLE; i++) {
            FBReaderTurnPageTest.idle();
        }
        assertEquals(View.INVISIBLE, layer.getVisibility());
    }

    /** The text view under view showing the title of a book of the backend's library, or null. */
    private TextView houseAdTitle(View view) {
        for (Books.Book book : server.lib.books.values()) {
            TextView title = findText(view, book.title);
            if (title != null) {
                return title;
            }
        }
        return null;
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
