package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfProgressListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ShelfMessageSender;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideFloatView;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf2.ShelfLayoutController;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.PullToRefreshRecyclerView;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.sp.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.trace.TraceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.NovelUtils;
import com.example.novelaarmerge.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import novelkit.base.ui.widget.shelf.adapter.ShelfDataSource;
import shelf.adapter.ShelfAdapter;
import novelkit.base.ui.widget.toast.core.DebugLogger;

public class NovelBookShelfTab extends NovelTab implements FreeInfoListener, NovelBaseShelfItemView.ShelfItemListener,
        View.OnClickListener, PullToRefreshRecyclerView.ScrollListener, FragmentCallbacks,
        NovelShelfListHeadView.HeadViewListener {
    public static long lastResumeTime = -1L;
    /**
     * Non-short-circuit & with true, so this always equals AppHelper.DEBUG.
     */
    public static final boolean featureEnabled = AppHelper.DEBUG & true;

    public ShelfLayoutController dataManager;
    public Context context;
    public BdPagerTabHost pagerTabHost;
    public boolean isResumed;
    public OfflineUpdateThread mShelfTask;
    public RecyclerView shelfRecyclerView;
    public ViewGroup listContainer;
    public DownloadTaskStore downloadTaskStore;
    public ShelfDataSource adapter;
    public PullToRefreshRecyclerView pullRefreshView;
    public int shelfState = 0;

    public final void startEditActivity(boolean selectAdv, long  selectGid, int from) {
        if (adapter != null && shelfRecyclerView != null) {
            if (adapter.getItems() == null) {
                return;
            }
            // Editing needs at least one book or one group. A null item list also aborts.
            if (adapter.getItems().isEmpty() && ShelfGroupManager.getGroupCount() == 0) {
                return;
            }

            // The adapter is placed on the ShelfHolder singleton before the edit screen starts.
            ShelfHolder.getInstance().shelfSource = adapter;

            Intent intent = new Intent(context, NovelShelfEditActivity.class);
            int firstVisiblePos = 0;
            if (shelfRecyclerView != null && adapter != null) {
                RecyclerView.LayoutManager layoutManager = shelfRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisiblePos = ((LinearLayoutManager) layoutManager)
                            .d();
                    // The layout position is converted into an index into the adapter's data.
                    firstVisiblePos = adapter.toDataPosition(firstVisiblePos);
                }
            }
            intent.putExtra("first_visible_view_pos", firstVisiblePos);
            // If child 0 is a book item, the offset comes from the list's own window position and
            // its top is also passed. Otherwise child 1's position is used, and if that child is
            // absent the offset stays 0. In that case "first_visible_view_top" is never put.
            View view = shelfRecyclerView.getChildAt(0);
            int pos[] = new int[2];
            if (view instanceof AbsNovelBookShelfItemView) {
                shelfRecyclerView.getLocationInWindow(pos);
                intent.putExtra("first_visible_view_top", view.getTop());
            } else {
                view = shelfRecyclerView.getChildAt(1);
                if (view != null) {
                    view.getLocationInWindow(pos);
                }
            }
            intent.putExtra("from", from);
            intent.putExtra("list_offset_y", pos[1]);
            intent.putExtra("default_select_ad", selectAdv);
            intent.putExtra("default_select_gid", selectGid);
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }



    public final boolean markIfNew(OnlineBookInfo onlineBookInfo, Set<String> updateRecord) {
        if (onlineBookInfo != null && adapter != null && adapter.getItems() != null) {
            long bookId = onlineBookInfo.bookId;
            try {
                // The key pairs the book id with its update time, so a later update time gives a
                // new key. updateRecord is only read here, never written.
                String key = NovelPrefs
                        .buildHashedKey(String.valueOf(bookId), String.valueOf(onlineBookInfo.updateTime));
                // Only a positive, unseen update is applied. Any exception, including a null
                // updateRecord, ends in false.
                if (onlineBookInfo.updateTime > 0 && !updateRecord.contains(key)) {
                    boolean updated = ShelfHolder.getInstance().applyBookUpdate(onlineBookInfo);
                    onlineBookInfo.chapterCount = 1;
                    return updated;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return false;
    }


    public void onRefresh() {
        if (NovelTab.DEBUG) {
            Log.d("NovelTab", NovelBookShelfTab.class.getSimpleName() + " onRefresh ");
        }

        if (shelfRecyclerView != null) {
            shelfRecyclerView.j(0);

        }
        refreshShelfData();
    }



    public final void refreshAdVisibility() {
        if (adapter == null) {
            setAdVisible(false);
            return;
        }

        List<BookShelfItemInfo> items = adapter.getItems();
        List<ShelfItemBase> groupItems = null;
        ShelfAdapter shelfAdapter = adapter.shelfAdapter;
        if (shelfAdapter != null) {
            groupItems = shelfAdapter.displayItems;
        }
        if (pullRefreshView != null) {
            // The ad is shown when there are books or group entries. With a null pullRefreshView
            // and a non-null adapter, visibility is left as it was. With a null adapter it is
            // always hidden.
            if ((items != null && !items.isEmpty()) || (groupItems != null && !groupItems.isEmpty())) {
                setAdVisible(true);
            } else {
                setAdVisible(false);
            }
        }
    }

    public final void setShelfMode(int mode) {
        if (shelfRecyclerView == null) {
            return;
        }

        // The controller is built once, on the first call. The "shelf_mode" show event is
        // therefore reported only then, with mode 1 reported as "sudoku" and every other mode as
        // "list".
        if (dataManager == null) {
            ShelfLayoutController controller = new ShelfLayoutController(getContext(), shelfRecyclerView);
            dataManager = controller;
            controller.itemClickListener = this;
            ShelfDataSource listAdapter = controller.listAdapter;
            if (listAdapter != null) {
                ShelfAdapter shelfAdapter = listAdapter.shelfAdapter;
                if (shelfAdapter != null) {
                    shelfAdapter.itemListener = this;
                }
            }
            controller.setEditListener(new BookShelfProgressListener(this));

            boolean isGrid = 1 == mode;
            NovelUtils.reportEvent(getPageId(), "show", "shelf_mode", isGrid ? "sudoku" : "list", null, null, null);
        }

        if (dataManager != null) {
            // A mode change can swap the current adapter, so the adapter field is reloaded after
            // every call.
            dataManager.setLayoutMode(mode);
            ShelfDataSource currentAdapter = dataManager.currentAdapter;
            adapter = currentAdapter;

            if (currentAdapter != null) {
                // One header container is created once and reused for whichever adapter is
                // current.
                if (listContainer == null) {
                    listContainer = new NovelLinearBookShelfLianmengADContainer(
                            getContext());
                }
                ViewGroup container = listContainer;
                ShelfAdapter shelfAdapter = currentAdapter.shelfAdapter;
                if (shelfAdapter != null) {
                    shelfAdapter.headerView = container;
                }
            }
        }
    }



    public void loadShelfData() {
        NovelLog.logDebug("NovelBookShelfTab", "loadShelfUpdateData()");
        ArrayList<Long> bookList = BookDownloadDao.getInstance().queryValidIds();
        boolean presetBook = false;
        // Preset books only go to an empty shelf, or to one that holds just the guide book
        if (bookList.size() == 0 || (bookList.size() == 1 && GuideFloatView.guideBookId > 0
                && GuideFloatView.guideBookId == bookList.get(0).longValue())) {
            SharedPreferences sharedPrefs = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
            // The preset flag is read here, so presets are requested at most until that flag is
            // set.
            presetBook = !sharedPrefs.getBoolean("has_preset_novel", false);
        }

        // True when nothing is stored for the current record key.
        boolean shelfIsNull = TextUtils.isEmpty(SharedPrefsProvider.getSharedPrefs("NOVEL_SP_BOOK_SHELF").getString(NovelUtils.getCurrentRecord(), ""));
        ShelfMessageSender sender = new ShelfMessageSender(this);
        BookShelfCallback callback = new BookShelfCallback(this, shelfIsNull);
        // The refresh time is saved and shown before the login check, so a logged-out refresh
        // still updates it.
        String lastRefreshTime = CommonUtils.formatTime(System.currentTimeMillis());
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
        editor.putString("novel_last_refresh_time", lastRefreshTime);
        editor.apply();
        PullToRefreshBase refreshBase = pullRefreshView;
        if (refreshBase != null) {
            refreshBase.setLastUpdateText(lastRefreshTime);
        }
        // When logged out, the refresh indicator is stopped and no server sync runs.
        if (!NovelUtils.isLoggedIn(context)) {
            pullRefreshView.setRefreshing(false);
            return;
        }
        String source = "";
        BookShelfSync.syncWithServer(context, sender, callback, presetBook, shelfIsNull, source);

    }

    public void reportShelfShow() {
        // At position 2, the page and ad events are reported only while resumed. Other positions
        // always report "shelf_page".
        if (getPosition() == 2) {
            if (isResumed) {
                NovelUtils.reportEvent(getPageId(), "show", "shelf", "page", null, null, null);
                AdStatistics.reportAdEvent("420", "show", "shelf", "page", NovelHomeActivity.pageSource, "", null);
            }
        } else {
            NovelUtils.reportEvent(getPageId(), "show", "shelf", "shelf_page", null, null, null);
        }
    }


    public void onDownloadStateChanged(long downloadId) {
        List<VideoItem> items = BookDownloadDao.getInstance().listAllBooks();
        BaseTaskBean downloadBean = null;
        // The scan has no break, so if several tasks share this downloadId, the last one in the
        // list wins. Non-positive status values change nothing.
        for (BaseTaskBean base : items) {
            if (downloadId == base.downloadId) {
                downloadBean = base;
            }
        }
        if (downloadBean == null) {
            return;
        }
        int status = downloadBean.status;
        if (status > 0) {
            long bookId = downloadBean.bookId;
            TraceUtils.tracker.trackShow();
            // Case 192 marks the item 2, pauses it and stops any running offline update, without
            // notifyShelfChanged. 193 and 195 resume the download. Any other positive status
            // starts it. The last two paths mark the item 1 and notify even when bookId is not
            // positive.
            switch (status) {
                case 192:
                    if (bookId > 0) {
                        int pos = findPositionByBookId(bookId);
                        adapter.getItems().get(pos).mDownloadStatus = 2;
                        adapter.refresh(true);
                        downloadTaskStore.pauseDownload(bookId);
                        OfflineUpdateThread task = mShelfTask;
                        if (task != null) {
                            OfflineUpdateThread.stopTask(task);
                        }
                    }
                    break;
                case 193:
                case 195:
                    // With no network, this shows a toast and returns before the item, the
                    // download or the shelf is touched.
                    if (!NetworkUtils2.isNetworkAvailable()) {
                        DebugLogger.makeToast(context, R.string.novel_common_net_error).setAutoDismiss(false);
                        return;
                    }
                    if (bookId > 0) {
                        int pos = findPositionByBookId(bookId);
                        adapter.getItems().get(pos).mDownloadStatus = 1;
                        adapter.refresh(true);
                        downloadTaskStore.resumeDownload(bookId);
                    }
                    notifyShelfChanged();
                    break;
                default:
                    if (bookId > 0) {
                        int pos = findPositionByBookId(bookId);
                        adapter.getItems().get(pos).mDownloadStatus = 1;
                        adapter.refresh(true);
                        downloadTaskStore.startDownload(context, bookId);
                    }
                    notifyShelfChanged();
                    break;
            }
        }
    }
}
