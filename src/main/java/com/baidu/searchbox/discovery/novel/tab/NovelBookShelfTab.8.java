package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfCallbackTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfMaleClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FemaleClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.RankClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.SortClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.OfflineDownloadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.downloader.DownloadInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.model.OfflineBookTask;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.WelfareInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.PullToRefreshRecyclerView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.welfare.WelfareManager;
import com.example.novelaarmerge.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import novel.sdk.ui.base.shelf.adapter.ShelfAdapter;
import novel.sdk.ui.base.widget.toast.NovelToast;

/**
 * 书架
 */
public class NovelBookShelfTab extends NovelTab
        implements FreeInfoListener, View.OnClickListener, NovelBaseShelfItemView.ShelfItemCallback,
        PullToRefreshRecyclerView.ScrollListener,
        FragmentCallbacks, NovelShelfListHeadView.ShelfHeadCallback {

    private static class ShelfIdPair {
        public long bookId;
        public long endTime;
    }

    /**
     * Polls the offline download queue every 500 ms and posts progress to the UI handler. It runs
     * until no task needs another pass or until requestStop clears running.
     */
    class OfflineUpdateThread extends Thread {
        public boolean running = true;
        public boolean hasChanges = true;

        public OfflineUpdateThread() {
            setName(NovelUtils.buildThreadName("updateOfflineDowningNovel"));
        }

        @Override
        public void run() {
            super.run();

            new ArrayList<>();

            // hasChanges starts true so the first pass always runs. Each pass clears it, and only
            // statuses 190, 192 and 200 (with code 1 to 3) set it again.
            while (hasChanges && this.running) {
                ArrayList<OfflineBookTask> dataList =
                        OfflineDownloadManager.getInstance().queryDownloadingTasks();
                int updateCount = 0;

                hasChanges = false;

                // An empty queue ends the loop at once, without sending message 2.
                if (dataList.size() <= 0) {
                    break;
                }

                for (DownloadInfo task : dataList) {

                    // Each message carries what = message kind, arg1 = status and obj = the task.
                    // arg2 is always -1.
                    switch (task.status) {
                        case 190: {
                            hasChanges = true;
                            getUiHandler(NovelBookShelfTab.this).obtainMessage(1, 190, -1, task).sendToTarget();
                            updateCount++;
                            break;
                        }

                        case 192: {
                            hasChanges = true;
                            getUiHandler(NovelBookShelfTab.this).obtainMessage(1, 192, -1, task).sendToTarget();
                            updateCount++;
                            break;
                        }

                        // Status 193 is posted and counted but does not keep the loop alive.
                        case 193: {
                            getUiHandler(NovelBookShelfTab.this).obtainMessage(1, 193, -1, task).sendToTarget();
                            updateCount++;
                            break;
                        }

                        // Statuses 194, 195 and 196 all reach the handler as what 3 with arg1 195,
                        // so it cannot tell them apart. They are not counted in updateCount.
                        case 194:
                        case 195:
                        case 196: {
                            getUiHandler(NovelBookShelfTab.this).obtainMessage(3, 195, -1, task).sendToTarget();
                            break;
                        }

                        case 200: {
                            // A status 200 task is posted only for code 1, 2 or 3. Any other code
                            // is dropped silently.
                            if (task.code == 3 || task.code == 2 || task.code == 1) {
                                hasChanges = true;
                                getUiHandler(NovelBookShelfTab.this).obtainMessage(1, 200, -1, task).sendToTarget();
                            }
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                }

                // No task asked for another pass, so this is the last one. Message 2 lets the
                // shelf refresh its final state.
                if (!hasChanges) {
                    Message msg = new Message();
                    msg.what = 2;
                    getUiHandler(NovelBookShelfTab.this).sendMessage(msg);
                }

                // The first nonzero count becomes the baseline. A count of 0 with a baseline of 0
                // changes nothing. Example: baseline 3 and now 2 sends message 2 and stores 2.
                if (getPendingCount(NovelBookShelfTab.this) == 0) {
                    setPendingCount(NovelBookShelfTab.this, updateCount);
                } else if (getPendingCount(NovelBookShelfTab.this) != updateCount) {
                    Message msg = new Message();
                    msg.what = 2;
                    getUiHandler(NovelBookShelfTab.this).sendMessage(msg);
                    //数量变化时需要更新下
                    setPendingCount(NovelBookShelfTab.this, updateCount);
                }

                // An interrupt only cuts this sleep short and does not end the loop.
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * This only clears the flag. The thread exits once the current pass and its sleep are
         * done, so messages can still arrive for up to about 500 ms.
         */
        public static void requestStop(OfflineUpdateThread task) {
            task.running = false;
        }
    }

    public Context hostContext;

    public ShelfAdapter adapter;

    public NovelShelfListHeadView headView;

    public NovelShelfListHeadView signInHeadView;

    public RecyclerView shelfRecyclerView;

    public boolean mRecommendShown = false;

    public PullToRefreshRecyclerView pullToRefreshView;

    public LinearLayout contentLayout;

    public TextView noBookText;

    public ImageView noBookIcon;

    public TextView followYourHeartText;

    public TextView boyLoveText;

    public TextView girlLoveText;

    public TextView categoryTopText;

    public TextView footerTextView;

    public BdBaseImageView maleIcon;

    public BdBaseImageView femaleIcon;

    public BdBaseImageView rankIcon;

    public BdBaseImageView sortIcon;

    public OfflineUpdateThread mShelfTask;

    public Handler downloadHandler = new ShelfMessageHandler(this);

    /**
     * Holds the tab weakly so that queued download messages do not keep a discarded tab alive.
     * Messages that arrive after the tab is collected are dropped.
     */
    private static class ShelfMessageHandler extends Handler {

        public WeakReference<NovelBookShelfTab> tabRef;

        public ShelfMessageHandler(NovelBookShelfTab tab) {
            tabRef = new WeakReference<>(tab);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tabRef != null) {
                NovelBookShelfTab tab = tabRef.get();
                if (tab != null) {
                    // Message kinds: 1 is a task progress update, 3 is a single shelf item update,
                    // 2 is the empty or finished refresh, and 4 is a network error toast.
                    switch (msg.what) {
                        case 1: {
                            handleLoadedBooks(tab, (OfflineBookTask) msg.obj, msg.arg1);
                            break;
                        }

                        case 3: {
                            handleShelfItem(tab, (OfflineBookTask) msg.obj, msg.arg1);
                            break;
                        }

                        case 2: {
                            handleEmptyShelf(tab);
                            break;
                        }

                        case 4:
                            NovelToast.makeText(getTabContext(tab), R.string.novel_common_net_error).show(true);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    public Handler backgroundHandler = new ShelfUiHandler(this);

    public ViewGroup listContainer;

    public AdRequest adRequest;

    public static volatile boolean isShelfTabSelected = false;

    public static long lastResumeTime = -1L;

    public BdPagerTabHost pagerTabHost;

    /**
     * 书架头部展示时上报通知和签到的展现
     */
    public void reportHeaderShow() {
        // When the no-book layout is showing, its sign-in header is the one on screen. Otherwise
        // the list header is.
        boolean headerShown;
        if (contentLayout != null && contentLayout.getVisibility() == View.VISIBLE) {
            headerShown = signInHeadView != null && signInHeadView.getVisibility() == View.VISIBLE;
        } else {
            headerShown = headView != null && headView.getVisibility() == View.VISIBLE;
        }
        if (headerShown) {
            reportHeaderEvent("show", "notice");
            reportHeaderEvent("show", "sign");
        }
    }

    @Override
    public void onTabReset() {
        OfflineUpdateThread task = mShelfTask;
        if (task != null) {
            OfflineUpdateThread.requestStop(task);
        }
    }

    //三个生命周期
    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onTabShown() {
        // This is static, so the last shown time is shared by every instance.
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onTabDestroyed() {
    }

    /**
     * Returns null for zero or negative counts. For 3, the update string is formatted with 3.
     */
    public final String getUpdateTipText(int paramNum) {
        if (paramNum > 0) {
            return String.format(getContext().getResources().getString(R.string.novel_have_update), paramNum);
        }
        return null;
    }

    public void loadNoticeInfo() {
        adRequest = NovelUtils.getInstance().buildAdRequest("16");
    }

    // 下拉刷新始终关闭
    public final void setAdVisible(boolean hasBooks) {
        PullToRefreshBase refreshView = pullToRefreshView;
        if (refreshView != null) {
            refreshView.setHeaderEnabled(false);
        }
    }

    public void loadShelfData() {
        NovelUtils.requestShelfData(new BookShelfCallbackTask(this));
    }

    @Override
    public void onScrollChange(View view, int x, int y, int ox, int oy) {
        if (headView != null) {
            // Only pull-down offsets (y at or below 0) move the header. Example: y = -40 scrolls
            // it by 40.
            if (y <= 0) {
                headView.scrollHeader(-y);
            }
        }
    }

    public final void refreshAllData() {
        NovelOfflineUtils.logDiff("NovelBookShelfTab", "updateAllData", "updateAllData");
        rebuildShelf();
    }

    public final void updateEmptyView() {
        if (adapter != null && pullToRefreshView != null) {
            setAdVisible(!adapter.getDataList().isEmpty());
        }
    }

    //初始化无书布局
    public final void initNoBookLayout() {
        // The layout is inflated once and then reused. Views are looked up again on each call.
        // Passing the parent with attach false gives correct layout params without adding the
        // view.
        if (contentLayout == null) {
            contentLayout = (LinearLayout) LayoutInflater.from(hostContext).inflate(R.layout.novel_bookshelf_no_book, pullToRefreshView, false);
        }

        noBookIcon = contentLayout.findViewById(R.id.icon_nobook);
        noBookText = contentLayout.findViewById(R.id.tv_nobook);
        followYourHeartText = contentLayout.findViewById(R.id.novel_followyourheart);
        boyLoveText = contentLayout.findViewById(R.id.novel_boylove);
        girlLoveText = contentLayout.findViewById(R.id.novel_girllove);
        categoryTopText = contentLayout.findViewById(R.id.novel_categorytop);
        footerTextView = contentLayout.findViewById(R.id.novel_newrank);
        LinearLayout buttonList = contentLayout.findViewById(R.id.button_list);

        signInHeadView = contentLayout.findViewById(R.id.novel_sign_in_root_container);

        maleIcon = contentLayout.findViewById(R.id.icon_male);
        femaleIcon = contentLayout.findViewById(R.id.icon_female);
        rankIcon = contentLayout.findViewById(R.id.icon_rank);
        sortIcon = contentLayout.findViewById(R.id.icon_sort);

        LinearLayout maleBtn = contentLayout.findViewById(R.id.novel_male);
        maleBtn.setOnClickListener(new BookShelfMaleClickListener(this));
        LinearLayout femaleBTN = contentLayout.findViewById(R.id.novel_female);
        femaleBTN.setOnClickListener(new FemaleClickListener(this));
        LinearLayout rankBtn = contentLayout.findViewById(R.id.novel_rank);
        rankBtn.setOnClickListener(new RankClickListener(this));
        LinearLayout sortBtn = contentLayout.findViewById(R.id.novel_sort);
        sortBtn.setOnClickListener(new SortClickListener(this));

        // The gender, rank and sort buttons get listeners but stay hidden.
        buttonList.setVisibility(View.GONE);
    }

    public final void updateListHeaderLayout(boolean forceUpdate) {
        // Nothing happens until the list header, the list and the adapter all exist. A missing
        // welfare info also returns early, before the header, empty view and title bar are
        // refreshed.
        if (headView != null && shelfRecyclerView != null && adapter != null) {
            NovelLog.logDebug("NovelBookShelfTab", "updateListHeaderLayout()");
            WelfareInfo welfareInfo = WelfareManager.getInstance().getWelfareInfo(hostContext);
            if (welfareInfo == null) {
                return;
            }

            if (contentLayout != null && contentLayout.getVisibility() == View.VISIBLE) {
                if (signInHeadView != null) {
                    signInHeadView.bindWelfareInfo(welfareInfo, forceUpdate);
                }
            } else {
                if (headView != null) {
                    headView.bindWelfareInfo(welfareInfo, forceUpdate);
                }
                // The show event is reported here only when the selected flag is unset but the
                // pager is already on the bookshelf tab.
                if (!isShelfTabSelected) {
                    if (pagerTabHost != null
                            && pagerTabHost.getCurrentIndex() == NovelHomeActivity.HomeTab.BOOKSHELF.ordinal()) {
                        reportHeaderShow();
                    }
                }
            }

            refreshWelfareHeader();
            updateEmptyView();

            Context context = getContext();
            if (context instanceof NovelHomeActivity) {
                ((NovelHomeActivity) context).refreshTitleBar();
            }
        }
    }

    private static class ShelfScrollListener extends RecyclerView.OnScrollListener {
        public WeakReference<NovelBookShelfTab> tabRef = null;

        public ShelfScrollListener(NovelBookShelfTab tab) {
            tabRef = new WeakReference<>(tab);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            NovelBookShelfTab tab = tabRef.get();
            if (tab != null) {
                ImageView headImage = getCoverImage(tab);
                // The offset is in pixels from the top of the content. Example: an offset of 120
                // moves the cover up by 120, so it scrolls with the list.
                int pos = recyclerView.computeVerticalScrollOffset();

                if (headImage != null) {
                    headImage.setTranslationY(-pos);
                }

                Context context = tab.getContext();
                if (context instanceof NovelHomeActivity) {
                    ((NovelHomeActivity) context).onShelfScrolled(Math.abs(pos), true);
                }
            }
        }
    }
}
