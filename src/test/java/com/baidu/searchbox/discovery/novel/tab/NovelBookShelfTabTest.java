package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark.ChapterMenuFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BookFileOpener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task8.AddGuestCouponRequest;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.reader.controller.ReaderPresenter;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReaderTurnPageTest;

/**
 * The novel home's shelf tab syncs the user's cloud shelf from the novel backend and lists its
 * books; a tapped row opens the reader on its book.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelBookShelfTabTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        ReaderHolder.presenter = null;
        // The app registered itself as the novel SDK's host at start; the SDK sets itself up from it.
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The user's cloud shelf holds two books (put there as another device would); the user opens the shelf. */
    private NovelBookShelfTab openShelf() throws Exception {
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=syncshelf", Collections.singletonList(
                new NameValuePair<>("data", "{\"gids\":\"4100002_4100001\"}")));
        HzParameter.setPlatUid("reader-1");

        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "test", NovelHomeActivity.HomeTab.BOOKSHELF);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        return ((BookShelfTabFragment) home.shelfFragment).bookShelfTab;
    }

    @Test
    public void shelfTabListsTheServersShelf() throws Exception {
        NovelBookShelfTab tab = openShelf();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 1000 && titles.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            titles.clear();
            RecyclerView list = NovelBookShelfTab.getShelfRecyclerView(tab);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                collectTitles(list.getChildAt(c), titles);
            }
        }
        Collections.sort(titles);
        List<String> expected = new ArrayList<>(Arrays.asList(server.lib.books.get(4100001L).title, server.lib.books.get(4100002L).title));
        Collections.sort(expected);
        assertEquals(expected, titles);
    }

    @Test
    public void tappingARowOpensTheReaderOnThatBook() throws Exception {
        NovelBookShelfTab tab = openShelf();
        Intent started = tapBook(tab);
        assertEquals("4100002", ((BookInfo) started.getSerializableExtra("book_info")).gid);
    }

    /** A text file on the device whose name has no extension is imported under that name. */
    @Test
    public void aLocalTextFileWithoutAnExtensionIsImportedUnderItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "harbour");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("Mara reached the harbour.".getBytes("UTF-8"));
        }
        BookFileOpener.importBookFile(file.getPath(), 4);
        shadowOf(Looper.getMainLooper()).idle();
        // The book handed to the reader is named after the file.
        assertEquals("harbour", RewardAdManager.getInstance().rewardConfig.novelName);
    }

    /**
     * During the user's free reading day the shelf's sync stores the book's limited-free window, and
     * the catalog of the book opened from the shelf marks its paid chapters free.
     */
    @Test
    public void aShelfBookReadsFreeDuringItsLimitedFreeWindow() throws Exception {
        // The user took the free reading day earlier (on another device).
        HzParameter.setPlatUid("reader-1");
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=addguestcoupon", Collections.singletonList(
                new NameValuePair<>("data", "{}")));
        NovelBookShelfTab tab = openShelf();
        for (int i = 0; i < 1000 && ShelfManager.getInstance().getTempFreeTime(4100002L) <= System.currentTimeMillis(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShelfManager.getInstance().getTempFreeTime(4100002L) > System.currentTimeMillis());
        List<String> marks = catalogMarks(tapBook(tab));
        List<novelserver.Books.Chapter> chapters = server.lib.books.get(4100002L).chapters;
        assertEquals(chapters.size(), marks.size());
        for (int i = 0; i < chapters.size(); i++) {
            if (!chapters.get(i).isFree()) {
                assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bdreader_chapter_free), marks.get(i));
            }
        }
    }

    /** With no free reading day the sync stores no window (-1) and the catalog marks no chapter. */
    @Test
    public void withNoWindowTheCatalogMarksStayAsBefore() throws Exception {
        NovelBookShelfTab tab = openShelf();
        List<String> marks = catalogMarks(tapBook(tab));
        assertEquals(-1L, ShelfManager.getInstance().getTempFreeTime(4100002L));
        assertEquals(Arrays.asList("", "", "", ""), marks);
    }

    /** A book downloading slowly, 76,500 bytes in 100 seconds, shows 765 bytes a second, not zero. */
    @Test
    public void aSlowDownloadShowsItsSpeed() {
        long gid = 4100001L;
        ShelfManager.getInstance().getSpeedText(gid, 0, 192);
        ShelfManager.lastTickMillis.put(gid, System.currentTimeMillis() - 100000);
        String speed = ShelfManager.getInstance().getSpeedText(gid, 76500, 192);
        assertTrue(speed, speed.matches("76[1-5]\\.00B/S"));
    }

    /** A user who already took the free reading day and asks again sees the server's tip. */
    @Test
    public void askingAgainForTheFreeDayShowsTheTip() throws Exception {
        HzParameter.setPlatUid("reader-1");
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=addguestcoupon", Collections.singletonList(
                new NameValuePair<>("data", "{}")));
        new AddGuestCouponRequest(false).execute();
        String tip = "The free reading day was already received";
        for (int i = 0; i < 1000 && !tip.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
    }

    /** The shelf row of book 4100002, tapped once the shelf lists it; the reader's start intent. */
    private Intent tapBook(NovelBookShelfTab tab) throws Exception {
        RecyclerView list = NovelBookShelfTab.getShelfRecyclerView(tab);
        NovelBaseShelfItemView row = null;
        for (int i = 0; i < 1000 && row == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                View child = list.getChildAt(c);
                if (child instanceof NovelBaseShelfItemView && ((NovelBaseShelfItemView) child).item instanceof BookShelfItemInfo
                        && ((BookShelfItemInfo) ((NovelBaseShelfItemView) child).item).mGid == 4100002L) {
                    row = (NovelBaseShelfItemView) child;
                }
            }
        }

        assertTrue(row.performClick());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The reader opened on the intent, its catalog menu opened as a user does; each row's free mark ("" hidden). */
    private List<String> catalogMarks(Intent started) throws Exception {
        Robolectric.buildActivity(FBReader.class, started).setup();
        FBReaderTurnPageTest.waitFor((ReaderPresenter) ReaderHolder.presenter, 0, "");
        ReaderMenuController menu = ReaderHelper.getMenuController();
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        menu.mainMenu.findViewWithTag("0").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ChapterMenuFragment.getListView(menu.changeChapterMenu.chapterFragment);
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView mark = rows.getAdapter().getView(i, null, rows).findViewById(R.id.chapter_free);
            marks.add(mark.getVisibility() == View.VISIBLE ? mark.getText().toString() : "");
        }
        return marks;
    }

    private void collectTitles(View view, List<String> titles) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            for (novelserver.Books.Book b : server.lib.books.values()) {
                if (b.title.equals(text)) {
                    titles.add(text);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
