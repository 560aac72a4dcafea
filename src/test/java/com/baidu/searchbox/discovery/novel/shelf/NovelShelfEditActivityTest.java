package com.baidu.searchbox.discovery.novel.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.BookShelfTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.novel.shelf2.ShelfMenuHelper;
import novelserver.NovelServer;

/**
 * The shelf's edit screen deletes a checked book from the local shelf and the cloud shelf, and the
 * shelf no longer lists it; a sync keeps each book once on the shelf and the edit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfEditActivityTest {
    private static final long GONE = 4100001L;
    private static final long KEPT = 4100002L;
    private NovelServer server;
    private ActivityController<NovelHomeActivity> home;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The user's cloud shelf holds two books; the user opens the shelf and waits for them. */
    private NovelBookShelfTab openShelf() throws Exception {
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=syncshelf", Collections.singletonList(
                new NameValuePair<>("data", "{\"gids\":\"" + KEPT + "_" + GONE + "\"}")));
        HzParameter.setPlatUid("reader-1");
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "test", NovelHomeActivity.HomeTab.BOOKSHELF);
        home = Robolectric.buildActivity(NovelHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        NovelBookShelfTab tab = ((BookShelfTabFragment) home.get().shelfFragment).bookShelfTab;
        for (int i = 0; i < 1000 && BookDownloadDao.getInstance().getAllRecords().size() < 2; i++) {
            idle();
        }
        layout(NovelBookShelfTab.getShelfRecyclerView(tab));
        return tab;
    }

    /** The shelf's more menu (⋮), its first row "edit": the edit screen opens over the home. */
    private NovelShelfEditActivity openEdit(NovelBookShelfTab tab) {
        assertTrue(tab.ivMore.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ShelfMenuHelper.getInstance(tab.getContext()).popupMenu.container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NovelShelfEditActivity.class.getName(), intent.getComponent().getClassName());
        home.pause().stop();
        NovelShelfEditActivity edit = Robolectric.buildActivity(NovelShelfEditActivity.class, intent).setup().get();
        layout(NovelShelfEditActivity.getContentLayout(edit).getChildAt(0));
        return edit;
    }

    private static List<Long> gids(List<?> books) {
        List<Long> gids = new ArrayList<>();
        for (Object book : books) {
            gids.add(book instanceof OnlineBookInfo ? ((OnlineBookInfo) book).gid : ((BookShelfItemInfo) book).mGid);
        }
        Collections.sort(gids);
        return gids;
    }

    @Test
    public void editDeletesTheCheckedBook() throws Exception {
        NovelBookShelfTab tab = openShelf();
        NovelShelfEditActivity edit = openEdit(tab);
        RecyclerView list = (RecyclerView) NovelShelfEditActivity.getContentLayout(edit).getChildAt(0);
        int row = NovelShelfEditActivity.getAdapter(edit).books.get(0).gid == GONE ? 0 : 1;
        list.getChildAt(row).performClick();
        edit.deleteView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        for (int i = 0; i < 1000 && server.state.user("anonymous").shelf.containsKey(GONE); i++) {
            idle();
        }
        // The local row stays, marked deleted for the cloud sync; the shelf lists only the other book.
        assertEquals(Collections.singletonList(KEPT), gids(BookDownloadDao.getInstance().getAllRecords()));
        assertFalse(server.state.user("anonymous").shelf.containsKey(GONE));
        assertTrue(server.state.user("anonymous").shelf.containsKey(KEPT));
        assertEquals(1, NovelShelfEditActivity.getAdapter(edit).books.size());

        // Back on the shelf: it lists only the kept book.
        edit.finish();
        home.restart().resume();
        for (int i = 0; i < 1000 && tab.adapter.getItems().size() != 1; i++) {
            idle();
        }
        assertEquals(Collections.singletonList(KEPT), gids(tab.adapter.getItems()));
    }

    @Test
    public void aPullToRefreshSyncKeepsEachBookOnce() throws Exception {
        NovelBookShelfTab tab = openShelf();
        // The user pulls the shelf down: it syncs with the cloud shelf again, which holds the same books.
        PullToRefreshBase<?> pull = NovelBookShelfTab.getRefreshView(tab);
        pull.startHeaderRefreshing();
        for (int i = 0; i < 1000 && pull.isHeaderRefreshing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(pull.isHeaderRefreshing());

        assertEquals(Arrays.asList(GONE, KEPT), gids(BookDownloadDao.getInstance().getAllRecords()));
        assertEquals(Arrays.asList(GONE, KEPT), gids(tab.adapter.getItems()));
        assertEquals(Arrays.asList(GONE, KEPT), gids(NovelShelfEditActivity.getAdapter(openEdit(tab)).books));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
