package com.baidu.searchbox.discovery.novel.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.BookDownloadModels.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.BookDownloadModels.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.BookDownloadModels.ShelfBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderMenuModel.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderMenuModel.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.DebugConfig.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfLoadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfRefreshTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfUpdateTask;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.guide.CloudSyncGuideHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf2.ShelfLayoutController;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.ShelfDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.offline.OfflineUpdateThreadHost;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.PullToRefreshRecyclerView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.statistic.StatisticManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.example.novelaarmerge.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import novel.home.tab.RankType;
import novel.base.shelf.adapter.data.source.ShelfDataSource;

/**
 * 书架页tab.
 */
public class NovelBookShelfTab extends NovelTab implements OfflineUpdateThreadHost, NovelBaseShelfItemView.ShelfItemListener, View.OnClickListener, PullToRefreshRecyclerView.ShelfScrollListenerHost, ShelfLayoutController, NovelShelfListHeadView.ShelfHeadListener {

    /**
     * Stays -1 until some caller assigns it; the value is shared by every instance.
     */
    public static long lastRefreshTime = -1L;

    /**
     * Equal to AppHelper.DEBUG; gates the stack trace in buildGidParams.
     */
    public static final boolean sDebugEnabled = AppHelper.DEBUG & true;

    public Context context;

    public String pageName;

    public TextView hintTextView;

    public View loginRemindView;

    public LinearLayout contentLayout;

    /** 「同步云端」引导 view. */
    public LinearLayout cloudSyncGuideView;

    public PullToRefreshRecyclerView refreshView;
    public ShelfScrollListener scrollListener;

    public RecyclerView shelfRecyclerView;

    public NovelContainerImageView coverImageView;

    public BdBaseImageView placeholderImageView;
    public ImageView emptyImageView;
    public TextView footerTextView;
    public FrameLayout footerLayout;

    public ShelfDataManager dataManager;

    public BdPagerTabHost tabHost;

    public BdBaseImageView tipImageView;

    public boolean isResumed;

    public ShelfDataSource mCurrentRecord;

    public boolean needsRefresh = false;

    public HashMap<Long, Long> bookIdMap = new HashMap<Long, Long>();

    public boolean isDataLoaded = false;

    public int loadedCount = 0;

    public BdBaseImageView iconImageView;
    public boolean receiverRegistered;
    public boolean mRecommendShown = false;

    public Handler downloadHandler = new ShelfMessageHandler(this);

    public int editState = -1;

    public Handler backgroundHandler = new ShelfUiHandler(this);

    /**
     * Static and volatile: shared by all instances and read across threads.
     */
    public static volatile boolean isShelfTabSelected = false;

    /**
     * Static bridges for handlers and tasks that are given this tab and call into it.
     */
    public static void accessOnBookItemLongClick(NovelBookShelfTab tab, OnlineBookInfo bookInfo, int position) {
        tab.onBookItemLongClick(bookInfo, position);
    }

    public static void accessRefreshShelf(NovelBookShelfTab tab) {
        tab.refreshShelf();
    }

    public static NovelContainerImageView getCoverImageView(NovelBookShelfTab tab) {
        return tab.coverImageView;
    }

    public static void accessNotifyShelfChanged(NovelBookShelfTab tab) {
        tab.notifyShelfChanged();
    }

    public static void accessResetContentLayout(NovelBookShelfTab tab) {
        tab.contentLayoutUpdate(false);
    }

    public static void accessOnSyncResult(NovelBookShelfTab tab, boolean success, String message) {
        tab.onSyncResult(success, message);
    }

    public static void accessInitDataAndRefreshListView(NovelBookShelfTab tab) {
        tab.initDataAndRefreshListView();
    }

    public static boolean accessContainsBook(NovelBookShelfTab tab, ShelfBookInfo bookInfo, Set set) {
        return tab.containsBook(bookInfo, set);
    }

    /**
     * 书架打点.
     */
    public static void ubcShelfEvent(String type, String source) {
        // For type "click" and source "x" the payload is
        // {"type":"click","page":"shelf","from":"novel","source":"x"}; JSONObject drops a key
        // whose value is null.
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("page", "shelf");
            object.put("from", "novel");
            object.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticManager manager = NovelUtils.getStatisticManager();
        String content = manager.buildContent(object.toString());
        // The event is sent only when a UBC instance exists; otherwise it is silently dropped.
        if (manager.getUbc() != null) {
            manager.getUbc().onEvent("420", content);
        }
    }

    public static HashMap getBookIdMap(NovelBookShelfTab tab) {
        return tab.bookIdMap;
    }

    public static void accessAddBooks(NovelBookShelfTab tab, ShelfBookInfo bookInfo, ArrayList list) {
        tab.addBooks(bookInfo, list);
    }

    public static RecyclerView getShelfRecyclerView(NovelBookShelfTab tab) {
        return tab.shelfRecyclerView;
    }

    /**
     * Returns the value it assigned so the call can be used inside an expression.
     */
    public static String setPageName(NovelBookShelfTab tab, String pageName) {
        tab.pageName = pageName;
        return pageName;
    }

    public static ShelfDataManager getDataManager(NovelBookShelfTab tab) {
        return tab.dataManager;
    }

    public static void accessOnBookItemClick(NovelBookShelfTab tab, OnlineBookInfo bookInfo, int position) {
        tab.onBookItemClick(bookInfo, position);
    }

    public static void accessHandleBookInfo(NovelBookShelfTab tab, ShelfBookInfo bookInfo) {
        tab.handleBookInfo(bookInfo);
    }

    public static void accessContentLayoutUpdate(NovelBookShelfTab tab, boolean show) {
        tab.contentLayoutUpdate(show);
    }

    public static ShelfDataSource getCurrentRecord(NovelBookShelfTab tab) {
        return tab.mCurrentRecord;
    }

    public static void accessOnRefreshNovelSuccess(NovelBookShelfTab tab, CardInfo feedBean, boolean fromFirstStart) {
        tab.onRefreshNovelSuccess(feedBean, fromFirstStart);
    }

    public static void accessHandleBookItem(NovelBookShelfTab tab, OnlineBookInfo bookInfo) {
        tab.handleBookItem(bookInfo);
    }

    public static void accessRefreshListView(NovelBookShelfTab tab) {
        tab.refreshListView();
    }

    public static void accessHandleRankType(NovelBookShelfTab tab, RankType rankType) {
        tab.handleRankType(rankType);
    }

    public static String getPageName(NovelBookShelfTab tab) {
        return tab.pageName;
    }

    public static Context getTabContext(NovelBookShelfTab tab) {
        return tab.context;
    }

    public static void accessUpdateEmptyView(NovelBookShelfTab tab) {
        tab.updateEmptyView();
    }

    /**
     * Returns the record it assigned, which may be null.
     */
    public static ShelfDataSource setCurrentRecord(NovelBookShelfTab tab, ShelfDataSource record) {
        tab.mCurrentRecord = record;
        return record;
    }

    public static Handler getBackgroundHandler(NovelBookShelfTab tab) {
        return tab.backgroundHandler;
    }

    public static String accessBuildGidParams(NovelBookShelfTab tab, long gid) {
        return tab.buildGidParams(gid);
    }

    public static String accessGetActionName(NovelBookShelfTab tab, int action) {
        return tab.getActionName(action);
    }

    public static Handler getDownloadHandler(NovelBookShelfTab tab) {
        return tab.downloadHandler;
    }

    public static void accessOnActionResult(NovelBookShelfTab tab, int action) {
        tab.onActionResult(action);
    }

    public static String accessOnLoginStatusChanged(NovelBookShelfTab tab) {
        return tab.onLoginStatusChanged();
    }

    public static int getLoadedCount(NovelBookShelfTab tab) {
        return tab.loadedCount;
    }

    /**
     * Returns the count it assigned.
     */
    public static int setLoadedCount(NovelBookShelfTab tab, int count) {
        tab.loadedCount = count;
        return count;
    }

    public static PullToRefreshRecyclerView getRefreshView(NovelBookShelfTab tab) {
        return tab.refreshView;
    }

    public static void accessOnDownloadStateChanged(NovelBookShelfTab tab, boolean finished, long downloadId, int progress) {
        tab.onDownloadStateChanged(finished, downloadId, progress);
    }

    public void hideTip() {
        setTipVisible(false);
    }

    @Override
    public void onTabHidden() {
        NovelLog.logDebug("NovelBookShelfTab", "onPause");
        // Clears isResumed and stops the offline task but leaves mShelfTask running;
        // onTabUnselected is what stops that thread.
        isResumed = false;
        stopOfflineTask();
    }

    /**
     * Synchronized so two refresh calls on one tab cannot queue their load and update tasks at the
     * same time.
     */
    public final synchronized void onRefreshNovelSuccess(CardInfo feedBean, boolean fromFirstStart) {
        NovelLog.logDebug("NovelBookShelfTab", ("onRefreshNovelSuccess()"));
        TaskBuilder builder = new TaskBuilder("refresh_novel_shelf", true);
        // Both tasks get this tab and can read bookIdMap through getBookIdMap, so the map is
        // recreated here if it was nulled, before they are queued.
        if (bookIdMap == null) {
            bookIdMap = new HashMap<>();
        }
        // The load task is added with runOnThread(false) and the update task after it with
        // runOnThread(true); keep this order when adding steps.
        builder.runOnThread(false, new BookShelfLoadTask(this, feedBean, fromFirstStart)).runOnThread(true, new BookShelfUpdateTask(this)).cancel();
    }

    /**
     * 查找对应下载位置.
     *
     * @param itemId 下载ID
     * @return 位置
     */
    public final int findItemIndex(long itemId) {
        // Requires mCurrentRecord to be set. The scan is linear and returns the first match, so
        // with duplicate download IDs the lowest index wins; -1 means not found.
        List<BookShelfItemInfo> itemInfos = mCurrentRecord.getItems();
        int size = itemInfos.size();
        for (int i = 0; i < size; i++) {
            if (itemInfos.get(i).downloadId == itemId) {
                return i;
            }
        }
        return -1;
    }

    public final String onLoginStatusChanged() {
        // Returns NovelHomeActivity.pageSource only when hosted by that activity; any other host
        // gets "novel".
        return getContext() instanceof NovelHomeActivity ? NovelHomeActivity.pageSource : "novel";
    }

    @Override
    public void onTabUnselected() {
        super.onTabUnselected();
        NovelLog.logDebug("NovelBookShelfTab", ("onTabUnSelected"));
        // Before the data is loaded this returns early, so isShelfTabSelected keeps its value and
        // no task is stopped.
        if (!isDataLoaded) return;
        isShelfTabSelected = false;
        if (mShelfTask != null) {
            OfflineUpdateThread.requestStop(mShelfTask);
        }
        stopOfflineTask();
    }

    public void onLoginEvent(AbstractBookShelfItem item) {
        NovelLog.logDebug("NovelBookShelfTab", ("onLoginEvent()"));
        if (item != null) {
            throw null;
        }
    }

    public final void initDataAndRefreshListView() {
        NovelOfflineUtils.logDiff("NovelBookShelfTab", "initDataAndRefreshListView", "initDataAndRefreshListView");

        try {
            // Anything thrown while posting is caught and printed, so a failed reload leaves the
            // current list as it is.
            NovelUtils.postTask(new BookShelfRefreshTask(this), "load_feeds_from_DB", 1);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onTabReady() {
    }

    public final void handleRankType(RankType rankType) {
        // A null rank type is ignored, and a non-null one is forwarded only when the host is
        // NovelHomeActivity.
        if (rankType == null) {
            return;
        }
        Context context = getContext();
        if (context instanceof NovelHomeActivity) {
            ((NovelHomeActivity) context).onRankTypeSelected(rankType);
        }
    }

    /**
     * 初始化云端同步引导（默认隐藏）.
     */
    @SuppressLint("PrivateResource")
    public final void showCloudSyncGuide() {
        if (footerLayout == null) {
            return;
        }
        getContext();
        CloudSyncGuideHelper.init();
        // Inflated once and reused; attachToRoot is false so the view is added below with its own
        // layout params.
        if (cloudSyncGuideView == null) {
            cloudSyncGuideView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.novel_view_shelf_cloud_sync_guide, footerLayout, false);
        }
        loginRemindView = cloudSyncGuideView.findViewById(R.id.novel_shelf_cloud_sync_layout);
        if (loginRemindView != null) {
            // The cast requires the tinted drawable to be a GradientDrawable, since setColor is
            // needed to apply GC24.
            GradientDrawable backgroundDrawable = (GradientDrawable) (NovelAdUtils.getTintedDrawable(R.drawable.novel_bg_shelf_login_remind));
            backgroundDrawable.setColor(NovelAdUtils.getResColor(R.color.GC24));
            loginRemindView.setBackground(backgroundDrawable);
        }
        // -2 is WRAP_CONTENT, so the guide is wrapped and pinned bottom-centre, 28dp above the
        // footer's bottom edge.
        FrameLayout.LayoutParams cloudSyncGuideLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        cloudSyncGuideLayoutParams.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_28dp));
        cloudSyncGuideLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // addView throws if the child already has a parent, and removeView does nothing when it is
        // not a child, so removing first lets this method run more than once.
        footerLayout.removeView(cloudSyncGuideView);
        footerLayout.addView(cloudSyncGuideView, cloudSyncGuideLayoutParams);
        TextView cloudSyncLogin = (TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_login);
        cloudSyncLogin.setTextColor(NovelAdUtils.getResColor(R.color.GC84));
        cloudSyncLogin.setBackground(NovelAdUtils.getTintedDrawable(R.drawable.novel_bg_shelf_login_remind_button));
        TextView cloudSyncHint = (TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_hint);
        cloudSyncHint.setTextColor(NovelAdUtils.getResColor(R.color.GC6));

        View closeBtn = cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_close);
        // All three views report to this tab's onClick, which must tell them apart by view.
        cloudSyncLogin.setOnClickListener(this);
        cloudSyncHint.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        // The guide is always left hidden here; showing it is up to other callers.
        cloudSyncGuideView.setVisibility(View.GONE);
    }

    public void reloadShelfFromDb() {
        initDataAndRefreshListView();
    }

    /**
     * 生成带 gid 和来源的 JSON 参数.
     *
     * @param gid 书籍 gid
     * @return JSON 字符串
     */
    public final String buildGidParams(long gid) {
        // For gid 123 this yields {"gid":123,"fromaction":"小说书架"}.
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("fromaction", "小说书架");
        } catch (JSONException e) {
            // Failures are printed only in debug builds; the JSON built so far is still returned.
            if (sDebugEnabled) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    public OfflineUpdateThread mShelfTask;

    /**
     * 停止旧的后台线程并启动新的.
     */
    public final void startShelfTask() {
        // The old thread is only asked to stop; nothing here waits for it to end, so both threads
        // can run briefly.
        if (mShelfTask != null) {
            OfflineUpdateThread.requestStop(mShelfTask);
            mShelfTask = new OfflineUpdateThread();
        } else {
            mShelfTask = new OfflineUpdateThread();
        }

        // start is called on a newly created thread each time, never on one already started.
        mShelfTask.start();
    }
}
