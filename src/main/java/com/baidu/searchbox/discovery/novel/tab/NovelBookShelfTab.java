/*
 * Runs the bookshelf tab of the novel home screen. onCreateView builds a pull-to-refresh
 * RecyclerView of shelf books, with a no-book layout, a more-menu button and a cloud-sync login
 * guide laid over it. Rows are loaded by posting BookShelfRefreshTask, and refreshShelfData also
 * starts a server sync when a uid is signed in. Offline downloads are followed by
 * OfflineUpdateThread, which polls every 500 ms and posts to ShelfUiHandler; shelf-load results
 * arrive through ShelfMessageHandler, and both handlers hold the tab only weakly. attach registers
 * the download receiver and listeners that detach and onDestroy release, and setShelfMode creates
 * the adapter that most list methods dereference, so onCreateView calls it before loading any
 * data.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.novel.shelf.NovelShelfManager;
import app.novel.shelf2.ShelfMenuHelper;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.flow.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ActivityData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.SignInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfCallbackTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfLoadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfMaleClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfModeCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfProgressListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfRefreshTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfUpdateTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FemaleClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.RankClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ShelfMessageSender;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ShelfRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ShelfTabCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.SortClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.WelfareDataReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponent;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentDefault;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.SharedHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.ShelfTextFormatter;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.guide.CloudSyncGuideHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.itemlistener.ItemListenerRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.NovelPiratedUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.NewWelfareTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideFloatView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.novelreader.EconomicDataView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.AdReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BookFileOpener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfIcon;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf2.ShelfLayoutController;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.PullToRefreshRecyclerView;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcontrol.ShelfController;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfload.ShelfLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfmenu.ShelfMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.shelftask.DelayedRefresh;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.ShelfClickStats;
import com.bytedance.sdk.commonsdk.biz.proguard.sync.SyncCache;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.textformat.ShelfTextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.trace.TraceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.AnimatedShelfView;
import com.example.novelaarmerge.R;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import novel.home.tab.RankType;
import novel.sdk.reader.shelf.economic.data.model.EconomicData;
import novel.reader.core.model.BookInfo;
import novelsdk.reader.core.shelf.ad.AdState;
import org.json.JSONException;
import org.json.JSONObject;
import shelf.adapter.HeaderFooterAdapter;
import shelf.adapter.ShelfAdapter;
import app.novel.core.shelf.view.adapter.ShelfDataSource;
import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * 书架页tab.
 * Bookshelf tab. It applies day and night colours, handles the shelf menu, opens local books, and
 * releases handlers, receivers and adapters in onDestroy. It keeps the cloud-sync login guide in
 * the footer and restyles the pull-refresh result tip. The static flags are volatile so other
 * threads see the latest tab selection. It routes clicks on shelf cells to the right opener by
 * item status, book type and content type, and clears any pending selection or highlight on the
 * clicked book.
 */
public class NovelBookShelfTab extends NovelTab implements FreeInfoListener,
        NovelBaseShelfItemView.ItemClickListener, View.OnClickListener,
        PullToRefreshRecyclerView.ScrollListener, FragmentCallbacks,
        NovelShelfListHeadView.HeadListener {
    /**
     * -1 until onTabShown runs; after that, the wall-clock milliseconds of the latest showing. It
     * is static, so every instance writes the same value.
     */
    public static long lastResumeTime = -1L;
    /**
     * Non-short-circuit & with true, so this always equals AppHelper.debugMode.
     */
    public static final boolean debugEnabled = AppHelper.debugMode & true;
    /**
     * Set true by onTabSelected and false by onTabUnselected (once data is loaded), detach and
     * onDestroy. showCoverFromMessage, showRefreshResult and updateListHeaderLayout read it, the
     * first from a static method, so it lives on the class and not on the instance.
     */
    public static volatile boolean isShelfTabSelected = false;
    public static volatile long selectedBookId = 0L;
    public TextView titleView;
    public TextView subtitleView;
    public ShelfController shelfController;
    public TextView hintView;
    public LinearLayout contentLayout;
    public Context context;
    public ImageView shelfIcon;
    public TextView followYourHeartText;
    public FrameLayout footerLayout;
    /**
     * True from attach's registerReceiver until onDestroy unregisters. The guard keeps onDestroy
     * from unregistering a receiver that was never registered, which Android answers with
     * IllegalArgumentException.
     */
    public boolean receiverRegistered;
    public BdBaseImageView placeholderImageView;
    public BdPagerTabHost pagerTabHost;
    public BdBaseImageView logoImage;
    public View loginRemindView;
    public BdBaseImageView coverImage;
    /**
     * Cleared by onTabHidden. reportShelfShow and onTabSelected send their page-show and
     * login-guide events only while it is true.
     */
    public boolean isResumed;
    public String novelSrc;
    public ShelfScrollListener scrollListener;
    /**
     * The current download poller. startShelfTask replaces it, and the stop paths only clear its
     * running flag, so an old thread can finish its pass after it has been replaced.
     */
    public OfflineUpdateThread mShelfTask;
    public NovelShelfListHeadView headView;
    public RecyclerView shelfRecyclerView;
    public NovelShelfListHeadView signInHeadView;
    public ViewGroup listContainer;
    public ShelfTextHelper shelfTextHelper;
    /** 「同步云端」引导 view. */
    public LinearLayout cloudSyncGuideView;
    public NovelContainerImageView bannerImage;
    /**
     * The data source the list shows, taken from dataManager.currentAdapter in setShelfMode or set
     * through setCurrentRecord. findPositionByBookId, findItemIndex, updateEmptyView and the
     * download-state paths dereference it without a null check, so they need setShelfMode to have
     * run first.
     */
    public ShelfDataSource adapter;
    public TextView boyLoveText;
    public ShelfLoader shelfLoader;
    public BdBaseImageView femaleIcon;
    public ShelfMenu shelfMenu;
    public TextView footerTextView;
    /**
     * A pending reload request. checkAndRefresh ORs in ShelfManager.needsReload and reloads while
     * it is set; onTabSelected clears it after that call, so one request gives one reload.
     */
    public boolean needsRefresh = false;
    /** The update message kept for when the shelf tab is shown again (null when none). */
    public String displayTip;
    /**
     * Maps each book gid that refreshShelfData found to its update time. It is cleared and rebuilt
     * on each call and read through getBookIdMap.
     */
    public HashMap<Long, Long> bookIdMap = new HashMap<>();
    /**
     * Set by the first reportShelfRecommendShow call on this instance, even when there was no book
     * to report.
     */
    public boolean mRecommendShown = false;
    /**
     * The in-progress count the poller last stored through setPendingCount. A stored zero counts
     * as "not yet recorded": a rise from zero is stored without a redraw message, while any other
     * change posts message 2.
     */
    public int updateCount = 0;
    /**
     * While false, onTabSelected returns right after marking the tab selected, and onTabUnselected
     * returns right after its log line.
     */
    public boolean isDataLoaded = false;
    /**
     * Takes shelf-load results (ShelfMessageHandler). A Handler built without a Looper binds to
     * the Looper of the thread that builds it, so the tab must be constructed on a thread that has
     * one, normally the main thread.
     */
    public Handler downloadHandler = new ShelfMessageHandler(this);
    /**
     * The night-mode value onNightModeChanged last applied: 1 for night, 0 for day. Because it
     * starts at -1, the first call always restyles.
     */
    public int editState = -1;
    /**
     * Receives the poller's progress messages (ShelfUiHandler) on the thread that built the tab,
     * so view updates run there and not on the poller's own thread.
     */
    public Handler backgroundHandler = new ShelfUiHandler(this);
    /**
     * Registered in attach for the download-begin and download-complete actions. Only the begin
     * action has a branch here, so a complete broadcast arrives and changes nothing.
     */
    public BroadcastReceiver shelfReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if ("com.baidu.searchbox.download.novel.BEGIN".equals(action)) {
                    // A book's offline download began: the progress poll starts and the shelf is
                    // read again.
                    startShelfTask();
                    refreshShelfData();
                }
            }
        }
    };
    /**
     * Created once by setShelfMode; it holds the list and grid adapters. onDestroy empties both,
     * drops their listeners and nulls this field.
     */
    public ShelfLayoutController dataManager;
    /**
     * Pauses or resumes a book's download tasks by book id, for onDownloadStateChanged and
     * refreshGroupedItem.
     */
    public DownloadTaskStore downloadTaskStore;
    public PullToRefreshRecyclerView pullRefreshView;
    public int shelfState = 0;
    /**
     * refreshGroupedItem compares its message argument with this; when they are equal, the book's
     * tasks are not resumed. The value equals the status that the poller and
     * onDownloadStateChanged handle as 193.
     */
    private static final int MSG_DISPATCH_PENDING_DOWNLOADS = 193;
    public NovelContainerImageView emptyBackgroundView;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    public BdBaseImageView maleIcon;
    public TextView countText;
    public TextView shelfHintText;
    public BdBaseImageView ivMore;
    /**
     * Set by loadNoticeInfo. clearAdRequest blanks its flow value, resets it and nulls the field.
     */
    public AdRequest adRequest;
    public static long lastRefreshTime = -1L;
    public String pageName;
    public TextView hintTextView;
    public NovelContainerImageView coverImageView;
    public BdBaseImageView tipImageView;
    public int loadedCount = 0;
    public BdBaseImageView iconImageView;
    public TextView noBookText;
    public ImageView noBookIcon;
    public TextView girlLoveText;
    public TextView categoryTopText;
    public BdBaseImageView rankIcon;
    public BdBaseImageView sortIcon;

    /**
     * Moves the cover image with the list and passes the scroll offset to the home activity. The
     * tab is held weakly, so the RecyclerView that owns this listener cannot keep a destroyed tab
     * alive.
     */
    private static class ShelfScrollListener extends RecyclerView.OnScrollListener {
        public WeakReference<NovelBookShelfTab> tabRef = null;

        public ShelfScrollListener(NovelBookShelfTab tab) {
            tabRef = new WeakReference<>(tab);
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            NovelBookShelfTab tab = tabRef.get();
            if (tab != null) {
                ImageView header = NovelBookShelfTab.getCoverImageView(tab);
                // computeVerticalScrollOffset is the total distance from the top, not this event's
                // dy. After scrolling 120 px down, the image sits at translationY -120, whatever
                // steps got it there.
                int offset = view.computeVerticalScrollOffset();
                if (header != null) {
                    header.setTranslationY(-offset);
                }
                Context ctx = tab.getContext();
                if (ctx instanceof NovelHomeActivity) {
                    NovelHomeActivity activity = (NovelHomeActivity) ctx;
                    // Only a NovelHomeActivity host gets the offset, and it is passed as a
                    // non-negative value.
                    activity.scrollToOffset(Math.abs(offset), true);
                }
            }
        }
    }

    public static void showCoverFromMessage(final EconomicData data) {
        // Shows the shelf's economic-data dialog for a cover message (ShelfMessageHandler, what
        // 4). It does nothing for null data, or when SharedHolder says to skip, or unless the top
        // activity is the home activity with the shelf tab selected.
        if (data == null) return;
        if (SharedHolder.shared.shouldSkipCover()) return;

        Activity activity = com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack.getInstance().getTopActivity();

        if (activity instanceof NovelHomeActivity && isShelfTabSelected) {

            // The show count and last-show time are written before the dialog is built, so a show
            // that throws below is still counted. A null prefs object skips this bookkeeping but
            // not the dialog.
            SharedPrefsProvider prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF");
            if (prefs != null) {
                int count = prefs.getInt(NovelUtils.getDialogTimesKey(), 0);
                prefs.putInt(NovelUtils.getDialogTimesKey(), count + 1);
                prefs.putLong(NovelUtils.getDialogLastTimeKey(),
                              System.currentTimeMillis());
            }

            if (activity != null) {
                AdReporter dialog = new AdReporter();

                Bundle args = new Bundle();
                args.putSerializable("bookshelfEconomicData", data);
                dialog.setArguments(args);

                // The dialog's mNovelId field gets a view built from the same data and the top
                // activity.
                dialog.mNovelId = new EconomicDataView(activity, data);

                try {
                    // Any exception from show is printed, and the dialog is dropped.
                    dialog.show(activity.getFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void addOnlineBookToShelf(OnlineBookInfo clickedBook) {
        // Opens a book from an online record with the pay channel set to shelf. getContext() must
        // be an Activity, because the cast is needed to turn off the open transition. A null book
        // does nothing.
        if (clickedBook == null) return;

        NovelPayEvents.setChannel("shelf");
        AdUtils.openOnlineBook(getContext(), clickedBook);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    public final void updateDownloadProgress(VideoItem progressInfo, int code) {
        if (progressInfo == null) {
            return;
        }
        // A total of zero keeps the 0.0 percent string, which avoids a division by zero; 30 of 120
        // finished passes 0.25 to formatPercent.
        String percent = NovelUtils.formatPercent(0.0);
        long total = progressInfo.totalCount;
        if (total != 0L) {
            percent = NovelUtils.formatPercent((double) progressInfo.finishedCount / total);
        }
        int progress;
        // The percent string must parse as an int. If formatPercent gives anything else, the
        // method returns before touching any row.
        try {
            progress = Integer.parseInt(percent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        String progressText = TextHelper.newBuilderOf(percent)
                .append(context.getResources().getString(R.string.novel_percent)).toString();
        // The speed text is fetched once and reused for both the cached item and the visible view.
        String progressDesc = ShelfManager.getInstance()
                .getSpeedText(progressInfo.gid, progressInfo.finishedCount, code);

        // Update the cached shelf item of this book
        ShelfDataSource dataSource = this.adapter;
        if (dataSource != null) {
            // Only the first item with the book's gid changes, since each branch breaks out of the
            // loop.
            for (BookShelfItemInfo item : dataSource.getItems()) {
                if (item.mGid != progressInfo.gid) {
                    continue;
                }
                // code is the status the poller sent as arg1. For 200 the item becomes
                // "processing" at 100%, unless the record's own status is 4 or -1, which leaves
                // the item as it was.
                if (code == 200) {
                    int status = progressInfo.status;
                    if (status == 4 || status == -1) {
                        break;
                    }
                    item.mDownloadStatus = 0;
                    item.progressText = getContext().getResources().getString(R.string.novel_processing);
                    item.progressDesc = null;
                    item.mDownloadProgress = 100;
                    item.mDownloadStatus = 0;
                    break;
                }
                item.progressText = progressText;
                item.progressDesc = progressDesc;
                item.mDownloadProgress = progress;
                break;
            }
        }

        // Update the visible item views of this book
        RecyclerView.Adapter adapter = shelfRecyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // The loop runs up to the adapter's item count, but getChildAt returns null past the
            // attached children and the instanceof test skips those, so only rows on screen are
            // touched.
            for (int index = 0; index < itemCount; index++) {
                View child = shelfRecyclerView.getChildAt(index);
                if (child instanceof NovelLinearBookShelfItemView) {
                    NovelLinearBookShelfItemView itemView = (NovelLinearBookShelfItemView) child;
                    if (itemView.getBookId() == progressInfo.gid) {
                        // At code 200 a visible row changes state only when the record's status is
                        // 1, 2 or 3. Any other code copies the new text and progress into the row.
                        if (code == 200) {
                            int status = progressInfo.status;
                            if (status == 3 || status == 1 || status == 2) {
                                NovelOfflineUtils.logDiff("NovelBookShelfTab", "updateData",
                                        TextHelper.newBuilderOf("update Item UI State ")
                                                .append(progressInfo.status).toString());
                                itemView.updateState(0, progressInfo.status);
                            }
                        } else {
                            itemView.setProgressText(progressText);
                            itemView.setProgressDesc(progressDesc);
                            itemView.setProgress(progress);
                        }
                    }
                }
            }
        }
    }

    public final synchronized void addRecommendBook(OnlineBookInfo clickedBook, ArrayList<OnlineBookInfo> recommendedBooks) {
        // Adds a clicked book to the recommend group unless recommendedBooks already holds its id.
        // clickedBook must not be null, as its id is read first. In the duplicate case ids stays
        // empty, and addToRecommendGroup still runs with the empty list. The method is
        // synchronized on the tab, like onRefreshNovelSuccess.
        boolean alreadyExists = false;

        if (recommendedBooks != null && recommendedBooks.size() > 0) {
            for (OnlineBookInfo book : recommendedBooks) {
                if (book.id == clickedBook.id) {
                    alreadyExists = true;
                    break;
                }
            }
        }

        List<String> ids = new ArrayList<>();

        if (!alreadyExists) {
            ShelfGroupManager.getInstance().createRecommendGroupIfAbsent();
            ShelfManager.getInstance().saveRecommendState(clickedBook.id, true);
            ids.add(String.valueOf(clickedBook.id));
            clickedBook.editState = 1;
            NovelShelfManager.getInstance(AppHelper.getAppContext())
                    .updateShelfItem(clickedBook, false);

            SharedPreferences.Editor editor = AppHelper.getAppContext()
                    .getSharedPreferences("novel_one_time_flags", 0).edit();
            // loadShelfData checks has_preset_novel, so once it is set no preset book is asked for
            // again.
            editor.putBoolean("has_preset_novel", true);
            editor.apply();
        }

        ShelfGroupManager.getInstance().addToRecommendGroup(ids);
    }

    @Override
    public void attach(Activity activity) {
        // The base keeps the hosting activity as the tab's context and marks the tab active.
        super.attach(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        filter.addAction("com.baidu.searchbox.download.COMPLETE");
        // The flag set next lets onDestroy unregister only a receiver registered here.
        getContext().registerReceiver(shelfReceiver, filter);
        this.receiverRegistered = true;
        NovelUtils.putWithSink(this, SdkComponent.class, new BookShelfModeCallback(this));
        NovelUtils.putWithSink(this, SdkComponentDefault.class, new ShelfRefreshListener(this));
        ItemListenerRegistry.register(this, this);
    }

    @Override
    public void onShelfItemClick(NovelBaseShelfItemView itemView, ShelfItemBase itemInfo) {
        // A book (status 0) preselects its gid in the edit screen; status 2 passes historyClicked
        // with gid -2; any other status passes -1. Status 0 items must be BookShelfItemInfo. The
        // edit screen opens with from = 1, while the menu path uses 0.
        long bookId;
        boolean historyClicked = false;

        if (itemInfo.getStatus() == 0) {
            BookShelfItemInfo info = (BookShelfItemInfo) itemInfo;
            bookId = info.mGid;
        } else {
            if (itemInfo.getStatus() == 2) {
                historyClicked = true;
                bookId = -2L;
            } else {
                bookId = -1L;
            }
        }

        ShelfClickStats.tracker.reportClick();
        startEditActivity(historyClicked, bookId, 1);
    }

    public final void startEditActivity(boolean selectAdv, long  selectGid, int from) {
        // Opens the edit screen and tells it where the list stood, so it can line up. Nothing
        // happens without an adapter and a RecyclerView, with a null item list, or when the shelf
        // has neither books nor groups.
        if (adapter != null && shelfRecyclerView != null) {
            if (adapter.getItems() == null) {
                return;
            }
            if (adapter.getItems().isEmpty() && ShelfGroupManager.getGroupCount() == 0) {
                return;
            }

            // The adapter is placed on the ShelfManager singleton before the edit screen starts.
            ShelfManager.getInstance().dataSource = adapter;

            Intent intent = new Intent(context, NovelShelfEditActivity.class);
            int firstVisiblePos = 0;
            if (shelfRecyclerView != null && adapter != null) {
                RecyclerView.LayoutManager layoutManager = shelfRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisiblePos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition counts header rows; toDataPosition turns that
                    // into an index into the book list.
                    firstVisiblePos = adapter.toDataPosition(firstVisiblePos);
                }
            }
            intent.putExtra("first_visible_view_pos", firstVisiblePos);
            // If the first child is a book row, the vertical offset comes from the RecyclerView's
            // window position and the row's top is sent too. Otherwise the first child is taken as
            // a header and the second child's window position is used. With no second child, pos
            // stays {0, 0} and list_offset_y is 0.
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
            // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public final boolean markIfNew(OnlineBookInfo onlineBookInfo, Set<String> updateRecord) {
        // Tells whether an online record has an update not yet in updateRecord. The key is hashed
        // from bookId and updateTime, so each new updateTime for the same book is a new key. A
        // match sets chapterCount to 1 whatever isBookInfoChanged answers, and the key is not
        // added to updateRecord here. A missing adapter, a known key or an updateTime of 0 or less
        // gives false.
        if (onlineBookInfo != null && adapter != null && adapter.getItems() != null) {
            long bookId = onlineBookInfo.bookId;
            try {
                String key = NovelPrefs
                        .buildHashedKey(String.valueOf(bookId), String.valueOf(onlineBookInfo.updateTime));
                // updateRecord is read only once updateTime is positive. A null set then throws
                // inside the try, and the method returns false.
                if (onlineBookInfo.updateTime > 0 && !updateRecord.contains(key)) {
                    boolean updated = ShelfManager.getInstance().isBookInfoChanged(onlineBookInfo);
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
        // The pull-down listener calls this. The list glides to the first row while the shelf is
        // read again; the reload does not wait for the scroll.
        if (NovelTab.DEBUG) {
            Log.d("NovelTab", NovelBookShelfTab.class.getSimpleName() + " onRefresh ");
        }

        if (shelfRecyclerView != null) {
            shelfRecyclerView.smoothScrollToPosition(0);

        }
        refreshShelfData();
    }

    public final void refreshAdVisibility() {
        // Visibility follows whether either the book list or the group adapter's display items has
        // an entry. With no adapter it passes false; with no pullRefreshView it calls nothing.
        if (adapter == null) {
            setAdVisible(false);
            return;
        }

        List<BookShelfItemInfo> items = adapter.getItems();
        List<ShelfItemBase> groupItems = null;
        ShelfAdapter shelfAdapter = adapter.adapter;
        if (shelfAdapter != null) {
            groupItems = shelfAdapter.displayItems;
        }
        if (pullRefreshView != null) {
            if ((items != null && !items.isEmpty()) || (groupItems != null && !groupItems.isEmpty())) {
                setAdVisible(true);
            } else {
                setAdVisible(false);
            }
        }
    }

    public final void setShelfMode(int mode) {
        // Switches between grid (1) and list layouts. The controller is built on first use only,
        // and the show event naming the mode is reported only then, so later switches go
        // unreported. Every call installs the shared header container on the current adapter, so
        // the header follows a switch.
        if (shelfRecyclerView == null) {
            return;
        }

        if (dataManager == null) {
            ShelfLayoutController controller = new ShelfLayoutController(getContext(), shelfRecyclerView);
            dataManager = controller;
            controller.itemListener = this;
            ShelfDataSource listAdapter = controller.listAdapter;
            if (listAdapter != null) {
                ShelfAdapter shelfAdapter = listAdapter.adapter;
                if (shelfAdapter != null) {
                    shelfAdapter.itemClickListener = this;
                }
            }
            controller.setEditListener(new BookShelfProgressListener(this));

            // Any mode other than 1 is reported as list, including the default 2 read in
            // onCreateView.
            boolean isGrid = 1 == mode;
            NovelUtils.reportEvent(getStatSource(), "show", "shelf_mode", isGrid ? "sudoku" : "list", null, null, null);
        }

        if (dataManager != null) {
            dataManager.setLayoutMode(mode);
            ShelfDataSource currentAdapter = dataManager.currentAdapter;
            // adapter now points at the controller's current adapter, which most list methods use.
            adapter = currentAdapter;

            if (currentAdapter != null) {
                // The header container is created once and reused across layout switches.
                if (listContainer == null) {
                    listContainer = new NovelLinearBookShelfLianmengADContainer(
                            getContext());
                }
                ViewGroup container = listContainer;
                ShelfAdapter shelfAdapter = currentAdapter.adapter;
                if (shelfAdapter != null) {
                    shelfAdapter.headerView = container;
                }
            }
        }
    }

    public void loadShelfData() {
        // Asks the server to sync the shelf. presetBook is true only when has_preset_novel is
        // unset and the shelf is empty or holds just the guide book: with guideBookId 42, stored
        // gids [42] give true and [42, 7] give false. shelfIsNull is true when no cached shelf
        // JSON exists. Both values go to the sync call.
        NovelLog.logDebug("NovelBookShelfTab", "loadShelfUpdateData()");
        ArrayList<Long> bookList = BookDownloadDao.getInstance().queryAllGids();
        boolean presetBook = false;
        // Preset books only go to an empty shelf, or to one that holds just the guide book
        if (bookList.size() == 0 || (bookList.size() == 1 && GuideFloatView.guideBookId > 0
                && GuideFloatView.guideBookId == bookList.get(0).longValue())) {
            SharedPreferences sharedPrefs = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
            presetBook = !sharedPrefs.getBoolean("has_preset_novel", false);
        }

        boolean shelfIsNull = TextUtils.isEmpty(SharedPrefsProvider.getSharedPrefs("NOVEL_SP_BOOK_SHELF").getString(NovelUtils.getShelfCacheDataKey(), ""));
        ShelfMessageSender sender = new ShelfMessageSender(this);
        BookShelfCallback callback = new BookShelfCallback(this, shelfIsNull);
        // The refresh time is saved and shown in the header before the uid check, so it changes
        // even when no sync happens.
        String lastRefreshTime = CommonUtils.formatTime(System.currentTimeMillis());
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
        editor.putString("novel_last_refresh_time", lastRefreshTime);
        editor.apply();
        PullToRefreshBase refreshBase = pullRefreshView;
        if (refreshBase != null) {
            refreshBase.setLastUpdateTime(lastRefreshTime);
        }
        // When signed out, the spinner is stopped here, because the method returns before any sync
        // is started.
        if (TextUtils.isEmpty(NovelUtility.getUid())) {
            if (pullRefreshView != null) {
                pullRefreshView.setRefreshing(false);
            }
            return;
        }
        String source = "";
        BookShelfSync.syncWithServer(context, sender, callback, presetBook, shelfIsNull, source);

    }

    public void reportShelfShow() {
        // At host position 2 the events go only while resumed, together with an ad-side event
        // carrying pageSource. At any other position a single shelf_page event goes, whatever
        // isResumed is.
        if (getPosition() == 2) {
            if (isResumed) {
                NovelUtils.reportEvent(getStatSource(), "show", "shelf", "page", null, null, null);
                NovelUtils.reportAdEvent("420", "show", "shelf", "page", NovelHomeActivity.pageSource, "", null);
            }
        } else {
            NovelUtils.reportEvent(getStatSource(), "show", "shelf", "shelf_page", null, null, null);
        }
    }

    public void onDownloadStateChanged(long downloadId) {
        // Toggles a download by its current status. When several visible downloads share the id,
        // the loop keeps the last one; a status of 0 or less does nothing. 192 marks the row 2,
        // pauses the book's tasks and asks the poller to stop. 193 and 195 need a network, else
        // they toast and return. These two and every other positive status mark the row 1, resume
        // the tasks and restart the poller through notifyShelfChanged. A book id of 0 or less
        // skips the row and task changes, and adapter must be set.
        List<VideoItem> items = BookDownloadDao.getInstance().queryVisibleDownloads();
        BaseTaskBean downloadBean = null;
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
            switch (status) {
                case 192:
                    if (bookId > 0) {
                        int pos = findPositionByBookId(bookId);
                        if (pos >= 0) {
                            adapter.getItems().get(pos).mDownloadStatus = 2;
                        }
                        adapter.refresh(true);
                        downloadTaskStore.pauseTasks(bookId);
                        OfflineUpdateThread task = mShelfTask;
                        if (task != null) {
                            OfflineUpdateThread.requestStop(task);
                        }
                    }
                    break;
                case 193:
                case 195:
                    if (!NetworkUtils2.isNetworkConnected()) {
                        DebugLogger.makeToast(context, R.string.novel_common_net_error).show(false);
                        return;
                    }
                    if (bookId > 0) {
                        int pos = findPositionByBookId(bookId);
                        if (pos >= 0) {
                            adapter.getItems().get(pos).mDownloadStatus = 1;
                        }
                        adapter.refresh(true);
                        downloadTaskStore.resumeTasks(bookId);
                    }
                    notifyShelfChanged();
                    break;
                default:
                    if (bookId > 0) {
                        int pos = findPositionByBookId(bookId);
                        if (pos >= 0) {
                            adapter.getItems().get(pos).mDownloadStatus = 1;
                        }
                        adapter.refresh(true);
                        downloadTaskStore.resumeTasks(bookId);
                    }
                    notifyShelfChanged();
                    break;
            }
        }
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onNightModeChanged(boolean isNightMode) {
        // Restyles the no-book layout, icons, footer, cloud-sync guide and rows for day or night.
        // A call with the mode already applied returns at once; the first call always runs, since
        // editState starts at -1.
        if (editState == (isNightMode ? 1 : 0)) {
            return;
        }
        editState = isNightMode ? 1 : 0;
        updateListHeaderLayout(false);
        Resources resources = getContext().getResources();
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_transparent));
        }
        if (emptyBackgroundView != null) {
            emptyBackgroundView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC14));
        }
        if (emptyImageView != null) {
            emptyImageView.setImageDrawable(resources.getDrawable(R.drawable.novel_nobook_icon));
        }
        if (emptyTextView != null) {
            emptyTextView.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }

        if (followYourHeartText != null) {
            followYourHeartText.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }

        if (boyLoveText != null) {
            boyLoveText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }

        if (countText != null) {
            countText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }

        if (shelfHintText != null) {
            shelfHintText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }

        if (footerTextView != null) {
            footerTextView.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }

        if (maleIcon != null) {
            maleIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_male));
        }

        if (femaleIcon != null) {
            femaleIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_female));
        }

        if (rankIcon != null) {
            rankIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_ranking));
        }

        if (sortIcon != null) {
            sortIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_sort));
        }

        if (footerLayout != null) {
            footerLayout.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC9));
        }

        if (cloudSyncGuideView != null) {
            if (loginRemindView != null) {
                // The tinted drawable is cast to GradientDrawable so that its fill colour can be
                // set. A drawable of another type would throw here.
                GradientDrawable loginRemindViewDrawable = (GradientDrawable) NovelAdUtils.getTintedDrawable(
                        R.drawable.novel_bg_shelf_login_remind);
                loginRemindViewDrawable.setColor(NovelAdUtils.getResColor(R.color.GC24));
                loginRemindView.setBackground(loginRemindViewDrawable);
            }
            ((TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_login))
                    .setTextColor(NovelAdUtils.getResColor(R.color.GC84));
            ((TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_hint))
                    .setTextColor(NovelAdUtils.getResColor(R.color.GC6));
        }

        if (adapter != null) {
            adapter.refresh(true);
        }
        if (headView != null) {
            headView.updateTheme();
        }
    }

    public final void refreshGroupedItem(VideoItem item, int message) {
        // Marks a grouped download's row as status 2 and redraws it. The item's playCount serves
        // as the book id; 0 or less, or no matching row, changes nothing. When message equals
        // MSG_DISPATCH_PENDING_DOWNLOADS the tasks are not resumed; any other message resumes
        // them.
        if (item.playCount > 0L) {
            int index = findPositionByBookId(item.playCount);
            if (index != -1) {
                ShelfDataSource adapter = this.adapter;
                if (adapter != null) {
                    // The item at this position is the book found by findPositionByBookId.
                    BookShelfItemInfo resource = adapter.getItems().get(index);
                    resource.mDownloadStatus = 2;
                    this.adapter.refresh(true);
                    if (message != MSG_DISPATCH_PENDING_DOWNLOADS) {
                        downloadTaskStore.resumeTasks(item.playCount);
                    }
                }
            }
        }
    }

    @Override
    public void onFreeInfo(ShelfIcon icon) {
        // Menu entries by position: 0 edit shelf, 3 desktop shortcut, 4 create group
        switch (icon.item.ordinal()) {
            case 0:
                ShelfTracker.INSTANCE.onMenuClick();
                // The menu's edit entry opens the edit screen with no preselection (gid -1) and
                // from = 0.
                startEditActivity(false, -1L, 0);
                NovelStatistics.reportShelfEvent("click", "edit");
                NovelUtils.reportEvent(getStatSource(), "click", "shelf", "shelf_edit", null, null, null);
                break;
            case 4:
                ShelfTracker.INSTANCE.onMenuClick();
                AdUtils.createGroup(context, 0);
                NovelUtils.reportEvent(getStatSource(), "click", "shelf", "create_group_menu", null, null, null);
                break;
            case 3:
                com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.addShortcutToDesktop(getContext());
                NovelStatistics.reportShelfEvent("click", "popmenushortcut");
                break;
            default:
                break;
        }
    }

    public final void openLocalBook(VideoItem item) {
        // The checks run in order. With no mounted external storage, the no-sdcard toast shows
        // even for a good file; then a missing, non-regular or unreadable file gives the init-fail
        // toast. A null item or path does nothing. The same Activity cast as in
        // addOnlineBookToShelf applies.
        if (item != null && item.filePath != null) {
            File localFile = new File(item.filePath);
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                DebugLogger.makeToast(context, R.string.novel_common_no_sdcard).show(false);
            } else if (!localFile.exists() || !localFile.isFile() || !localFile.canRead()) {
                DebugLogger.makeToast(context, R.string.novel_init_fail).show(false);
            } else {
                // The shelf's local-book opener starts the reader on the file.
                AdUtils.openLocalBook(getContext(), item);
                ((Activity) getContext()).overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases what the tab holds and reports its book and group counts. Queued messages are
        // removed first, so a pending progress or load message cannot run against the views torn
        // down below.
        super.onDestroy();

        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
        }

        if (downloadHandler != null) {
            downloadHandler.removeCallbacksAndMessages(null);
        }

        HashMap<String, String> param = new HashMap<>();
        int groupCount = ShelfGroupManager.getGroupCount();
        int bookCount = 0;
        int ungroupedCount = 0;
        if (adapter != null) {
            if (adapter.getItems() != null) {
                bookCount = adapter.getItems().size();
            }
            HeaderFooterAdapter headerFooterAdapter = this.adapter;
            SparseArray<View> footerViews = headerFooterAdapter.footerViews;
            // Counts every adapter row, headers and footers included, minus the groups: 10 wrapped
            // items, 1 header, no footers and 3 groups give 8.
            ungroupedCount = headerFooterAdapter.getWrappedItemCount()
                    + (headerFooterAdapter.getHeaderCount() + (footerViews != null ? footerViews.size() : 0))
                    - groupCount;
        }
        param.put("group_quantity", "" + groupCount);
        NovelUtils.reportEvent(getStatSource(), "click", "shelf", "group_quantity",
                String.valueOf(groupCount), null, null);
        param.clear();
        param.put("book_quantity", "" + bookCount);
        NovelUtils.reportEvent(getStatSource(), "click", "shelf", "book_quantity",
                String.valueOf(bookCount), null, null);
        param.clear();
        param.put("ungrouped_book_quantity", "" + ungroupedCount);
        NovelUtils.reportEvent(getStatSource(), "click", "shelf", "ungrouped_book_quantity",
                String.valueOf(ungroupedCount), null, null);

        // Thanks to the flag, a second call or a tab that was never attached skips the unregister.
        if (receiverRegistered && getContext() != null) {
            getContext().unregisterReceiver(shelfReceiver);
            receiverRegistered = false;
        }
        contentLayout = null;
        isShelfTabSelected = false;
        // Both adapters are emptied and lose their click listener before their references go, so a
        // RecyclerView that still holds one shows nothing and calls no tab code.
        if (dataManager != null) {
            if (dataManager.listAdapter != null) {
                dataManager.listAdapter.setItems((List) null);
                dataManager.listAdapter.setItemListener((NovelBaseShelfItemView.ItemClickListener) null);
                dataManager.listAdapter.notifyDataSetChanged();
                dataManager.listAdapter = null;
            }
            if (dataManager.gridAdapter != null) {
                dataManager.gridAdapter.setItems((List) null);
                dataManager.gridAdapter.setItemListener((NovelBaseShelfItemView.ItemClickListener) null);
                dataManager.gridAdapter.notifyDataSetChanged();
                dataManager.gridAdapter = null;
            }
            dataManager.currentAdapter = null;
        }
        footerLayout = null;
        // The shelf menu's singleton outlives this screen: it lets go of the popup shown under
        // this screen's more button.
        ShelfMenuHelper menuHelper = ShelfMenuHelper.instance;
        if (menuHelper != null && menuHelper.popupMenu != null && menuHelper.popupMenu.anchorView == ivMore) {
            menuHelper.popupMenu = null;
        }
        CacheFactory.getInstance().unregister(this);
        CacheFactory.getInstance().unregister(this);
        // The edit listener is cleared before the controller is dropped.
        if (dataManager != null) {
            dataManager.setEditListener(null);
            dataManager = null;
        }

        AppInfo2.unregister(this);
    }

    public void onBookItemClick(long startEndIndex) {
        // Removes a book's download by book id: startEndIndex is compared with each visible
        // download's bookId, and with no match deleteBooks gets -1. The record is then looked up
        // again to pass its status to removeCatalogEntry, so findBookDownload must return a
        // record. Afterwards the guide and ad visibility follow the new book count.
        BaseTaskBean videoItem = null;
        Iterator<VideoItem> videoItemIterator = BookDownloadDao.getInstance().queryVisibleDownloads().iterator();
        while (true) {
            if (!videoItemIterator.hasNext()) {
                break;
            }
            VideoItem candidateItem = videoItemIterator.next();
            if (startEndIndex == candidateItem.bookId) {
                videoItem = candidateItem;
                break;
            }
        }
        long bookId = -1;
        if (videoItem != null) {
            bookId = videoItem.downloadId;
        }
        BookDownloadDao.getInstance().deleteBooks(true, bookId);
        BookDownloadDao.getInstance().bumpBookType(startEndIndex);
        BaseTaskBean videoItemInfo = BookDownloadDao.getInstance().findBookDownload(startEndIndex, false);
        NovelUtility.removeCatalogEntry(String.valueOf(startEndIndex), videoItemInfo.status);
        refreshGuideState();
        refreshAdVisibility();
    }

    @Override
    public void detach() {
        // Undoes the CacheFactory and AppInfo2 registrations and marks the tab inactive. The
        // broadcast receiver stays registered until onDestroy.
        isShelfTabSelected = false;
        CacheFactory.getInstance().unregister(this);
        CacheFactory.getInstance().unregister(this);
        AppInfo2.unregister(this);
        this.active = false;
    }

    public final void refreshCloudSyncGuide() {
        // Shows or removes the guide by the shelf's visible book count and the closed flag. It
        // needs footerLayout and the view built by showCloudSyncGuide.
        if (this.footerLayout == null) {
            return;
        }
        View view = this.cloudSyncGuideView;
        if (view == null) {
            return;
        }
        // A recorded login reopens a guide the user had closed: the closed flag goes back to false
        // before the check below. For example, last_logged_in true, closed true and 3 visible
        // books give a shown guide.
        if (AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_last_logged_in", false)) {
            SharedPreferences.Editor editor = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).edit();
            editor.putBoolean("cloud_sync_guide_closed", false);
            editor.apply();
        }
        Context context2 = getContext();
        NovelUtils.isDisabled();
        int count = ShelfManager.getInstance().countVisibleBooks();
        if (count <= 0 || AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_closed", false)) {
            this.footerLayout.removeView(this.cloudSyncGuideView);
        } else {
            getContext();
            new ParcelDefaults();
            // Removing and then adding puts the guide last, so it draws above the list.
            // addView(View) keeps the layout params the view already has, so the bottom margin and
            // gravity set in showCloudSyncGuide stay.
            this.footerLayout.removeView(this.cloudSyncGuideView);
            this.footerLayout.addView(this.cloudSyncGuideView);
            // showCloudSyncGuide leaves the guide hidden; this is the caller that shows it.
            this.cloudSyncGuideView.setVisibility(View.VISIBLE);
        }
        // last_logged_in is consumed here, so the closed-flag reset above happens once per
        // recorded login.
        SharedPreferences.Editor editor = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).edit();
        editor.putBoolean("cloud_sync_guide_last_logged_in", false);
        editor.apply();
    }

    @Override
    public void onTabSelected() {
        // The tab is marked selected before the data check, so the static flag is right even
        // before the first load. With data loaded, it rebinds the head, reloads if needed, reports
        // welfare and page shows, asks for notices and schedules a DelayedRefresh one second
        // later. It also copies the stored sync result into SyncCache and reports the login-guide
        // show under the rule refreshCloudSyncGuide uses to show the guide.
        super.onTabSelected();
        NovelLog.logDebug("NovelBookShelfTab", "onTabSelected");
        isShelfTabSelected = true;

        if (!this.isDataLoaded) {
            return;
        }

        updateListHeaderLayout(false);
        refreshAdVisibility();

        checkAndRefresh();

        if (this.needsRefresh) {
            this.needsRefresh = false;
        }

        ReaderCallback welfareInfo = ShelfManager.getInstance().getWelfareInfo(this.context);
        if (welfareInfo != null) {
            ActivityData activityData = welfareInfo.actData;
            // Welfare show events are reported by type, one for the activity and one for sign-in,
            // each only when its type is non-empty.
            if (!TextUtils.isEmpty(activityData != null ? ActivityData.getType(activityData) : "")) {
                ActivityData activityData2 = welfareInfo.actData;
                NovelStatistics.reportShelfEvent("show", activityData2 != null ? ActivityData.getType(activityData2) : "");
            }
            SignInfo signInfo = welfareInfo.signInfo;
            if (!TextUtils.isEmpty(signInfo != null ? SignInfo.getType(signInfo) : "")) {
                SignInfo signInfo2 = welfareInfo.signInfo;
                NovelStatistics.reportShelfEvent("show", signInfo2 != null ? SignInfo.getType(signInfo2) : "");
            }
        }

        loadNoticeInfo();

        // new Handler() binds to the calling thread's Looper, so this method needs to run on a
        // Looper thread.
        new Handler().postDelayed(new DelayedRefresh(this), 1000L);
        String syncResultStr = AppHelper.getAppContext().getSharedPreferences("pref_new_user", 0).getString("sync_result", "");
        JSONObject syncResultJson = null;
        // A stored sync result that fails to parse is logged and treated as absent, which clears
        // SyncCache.
        if (!TextUtils.isEmpty(syncResultStr)) {
            try {
                syncResultJson = new JSONObject(syncResultStr);
            } catch (Exception e) {
                NovelLog.logErrorWithTag("NovelSharedPrefHelper", e.getMessage());
            }
        }
        if (syncResultJson != null) {
            SyncCache.getInstance().save(syncResultJson);
        } else {
            SyncCache.getInstance().clear();
        }

        reportShelfRecommendShow();

        reportShelfShow();
        if (this.isResumed) {
            getContext();
            NovelUtils.isDisabled();
            if (ShelfManager.getInstance().countVisibleBooks() > 0 && !AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_closed", false)) {
                NovelUtils.reportEvent(getStatSource(), "show", "shelf", "shelf_login", null, null, null);
            }
        }
    }

    public final void refreshShelfData() {
        // Collects every book's gid and update time into bookIdMap, then reloads the welfare data
        // and syncs with the server. Online records come first; a download is added only when its
        // book id is not among the record gids. For example, records 5 and 7 with downloads 7 and
        // 9 give pairs 5, 7 (from the record) and 9.
        NovelLog.logDebug("NovelBookShelfTab", "refresh()");

        ArrayList<OnlineBookInfo> bookInfos = BookDownloadDao.getInstance().getAllRecords();
        ArrayList<VideoItem> videoItems = BookDownloadDao.getInstance().queryVisibleDownloads();

        ArrayList<ShelfIdPair> bookIds = new ArrayList<>();
        ArrayList<Long> bookIdsInOrder = new ArrayList<>();

        for (int i = 0; i < bookInfos.size(); i++) {
            OnlineBookInfo bookInfo = bookInfos.get(i);
            ShelfIdPair idPair = new ShelfIdPair();
            idPair.bookId = bookInfo.gid;
            idPair.endTime = bookInfo.updateTime;
            bookIds.add(idPair);
            bookIdsInOrder.add(bookInfo.gid);
        }

        for (int i = 0; i < videoItems.size(); i++) {
            VideoItem videoItem = videoItems.get(i);
            if (!bookIdsInOrder.contains(videoItem.bookId)) {
                ShelfIdPair idPair = new ShelfIdPair();
                idPair.bookId = videoItem.bookId;
                idPair.endTime = videoItem.updateTime;
                bookIds.add(idPair);
            }
        }

        long[] bookIdArray = new long[bookIds.size()];

        if (this.bookIdMap != null) {
            this.bookIdMap.clear();
        } else {
            this.bookIdMap = new HashMap<>();
        }

        // Map keys are gids, so when two downloads share a gid, the later pair's time wins.
        for (int i = 0; i < bookIds.size(); i++) {
            bookIdArray[i] = bookIds.get(i).bookId;
            this.bookIdMap.put(bookIds.get(i).bookId, bookIds.get(i).endTime);
        }

        loadWelfareData2(false);
        loadShelfData();
    }

    public final void showRefreshResult(boolean success, String message) {
        // Ends a pull-refresh with its result and restyles the result tip. The toast goes only
        // when the header is not refreshing, the shelf tab is selected, the uid's shelf is
        // cloud-synced and a message exists. ShelfMessageHandler calls this with false and null,
        // which never toasts.
        if (this.pullRefreshView == null) {
            return;
        }

        if (!this.pullRefreshView.isHeaderRefreshing()) {
            if (isShelfTabSelected && NovelPrefs.isCloudSynced(NovelUtility.getUid()) && !TextUtils.isEmpty(message)) {
                DebugLogger.makeToast(this.context, message).show(false);
            }
        }

        this.pullRefreshView.refreshWithMessage(success, message);

        FrameLayout headerLayout = this.pullRefreshView.getHeaderLayout();
        if (headerLayout == null) {
            return;
        }

        HeaderRefreshIndicator tipView = (HeaderRefreshIndicator) headerLayout.findViewById(R.id.refresh_over_tip);
        if (tipView != null && getContext() != null) {
            tipView.setBackground(getContext().getResources().getDrawable(R.drawable.novel_feed_refresh_indicator_bg));
            tipView.setTextColor(NovelAdUtils.getResColor(R.color.feed_header_refresh_result_text_color));

            Drawable drawable = getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result);
            getContext();
            // 11 dp of padding goes on each side of the tip's icon.
            int leftPadding = ScreenUtils2.dpToPixels(11.0f);
            getContext();
            int rightPadding = ScreenUtils2.dpToPixels(11.0f);

            tipView.setCompoundDrawableAt(drawable, 0, leftPadding, rightPadding);
        }
    }

    @Override
    public void onClick(View view) {
        // The login and hint texts open the login screen. The close button sets the closed flag,
        // and refreshCloudSyncGuide then removes the guide. The shelf_login click event is
        // reported for every view routed here, the close button included.
        if (view.getId() == R.id.novel_cloud_sync_login || view.getId() == R.id.novel_cloud_sync_hint) {
            Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1004);
            intent.putExtra("LOGIN_SOURCE", "novel_yuntongbu");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            NetworkUtils2.startActivityWithToast(getContext(), intent);
        } else if (view.getId() == R.id.novel_cloud_sync_close) {
            SharedPreferences.Editor editor = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).edit();
            editor.putBoolean("cloud_sync_guide_closed", true);
            editor.apply();
            refreshCloudSyncGuide();
        }
        NovelUtils.reportEvent(getStatSource(), "click", "shelf", "shelf_login", null, null, null);
    }

    /**
     * A gid and update-time pair that refreshShelfData collects before it builds bookIdMap.
     */
    private static class ShelfIdPair {
        public long bookId;
        public long endTime;

        private ShelfIdPair() {
        }
    }

 //书籍推荐，只统计一次


    public void reportShelfRecommendShow() {
        // Reports ShelfManager's offline books once per tab instance as a comma list: gids 11 and
        // 12 give "11,12" after deleteCharAt removes the last comma. The flag is set even when the
        // list is null or empty, so a later non-empty list is not reported. A throw before the
        // flag is set leaves it false, so the next call tries again.
        try {
            if (!mRecommendShown) {
                List<BookShelfItemInfo> recommendBooks = ShelfManager.getInstance().offlineBooks;
                StringBuilder stringBuilder = new StringBuilder();
                if (recommendBooks != null && recommendBooks.size() > 0) {
                    for (BookShelfItemInfo bookInfo : recommendBooks) {
                        stringBuilder.append(bookInfo.mGid);
                        stringBuilder.append(",");
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    NovelStatistics.reportNewUserTask("show", "shelf_recommend_book", stringBuilder.toString());
                }
                mRecommendShown = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    public final void clearAdRequest() {
        // Ends the current notice ad request. Nulling the field lets the next loadNoticeInfo start
        // afresh.
        if (adRequest != null) {
            if (adRequest.flowEvent != null) {
                // The flow gets the empty value before it ends, so it does not send the old one.
                String emptyText = adRequest.formatValue("");
                adRequest.flowEvent.setValueWithDuration(emptyText);
            }
            adRequest.reset();
            adRequest = null;
        }
    }

    @Override
    public void onItemClick(NovelBaseShelfItemView view,ShelfItemBase itemModel) {
        // Opens the tapped shelf cell. A null item, or a second tap within 1000 ms keyed by this
        // tab's identity hash, is ignored. Status 0 opens a book and status 1 a group; any other
        // status does nothing.
        if (itemModel == null || ClickUtils.isFastDoubleClick(System.identityHashCode(this), 1000L)) {
            return;
        }
        switch (itemModel.getStatus()) {
            case 0:
                AnimatedShelfView animatedShelfView = null;
                ShelfTracker tracker = ShelfTracker.INSTANCE;
                AdState adState = tracker.adState;
                // A removed or frozen ad state goes back to shown when a book is opened.
                if (adState == AdState.AD_REMOVE || adState == AdState.AD_FREEZE) {
                    tracker.adState = AdState.AD_SHOW;
                }
                if (itemModel instanceof BookShelfItemInfo) {
                    BookShelfItemInfo comicShelfItemInfo = (BookShelfItemInfo) itemModel;
                    if (view instanceof AnimatedShelfView) {
                        animatedShelfView = (AnimatedShelfView) view;
                    }
                    // A non-empty novelTitle forces state 4, which sends the click to the
                    // file-import branch below.
                    if (!TextUtils.isEmpty(comicShelfItemInfo.novelTitle)) {
                        comicShelfItemInfo.mState = 4;
                    }
                    int i = comicShelfItemInfo.mState;
                    if (i != 4 && i != 5) {
                        // With no stored book type, content type 2 goes to the detail page.
                        // Otherwise the local record decides: a VideoItem opens as a local file,
                        // with its path looked up by gid, and anything else opens as an online
                        // book.
                        if (TextUtils.isEmpty(NovelPrefs.getBookType("" + comicShelfItemInfo.mGid))) {
                            if (2 == comicShelfItemInfo.contentType) {
                                openBookDetail(comicShelfItemInfo.mGid);
                            } else {
                                AbstractReaderData bookInfo = BookDownloadDao.getInstance().getRecordByGid("" + comicShelfItemInfo.mGid);
                                if (!(bookInfo instanceof VideoItem)) {
                                    openOnlineBook((OnlineBookInfo) bookInfo);
                                } else {
                                    bookInfo.filePath = ShelfManager.getInstance().getFilePathByGid(bookInfo.gid);
                                    openLocalBook((VideoItem) bookInfo);
                                }
                            }
                        } else {
                            String bookType = NovelPrefs.getBookType("" + comicShelfItemInfo.mGid);
                            // With a stored type, hasInvalidId is checked first and hands the item
                            // to ShelfTabCallback after the TTS support check. After that, legal
                            // books open by content type (1 in the reader, 2 on the detail page),
                            // while pirated and hijack books take their own paths. A type matching
                            // none of these opens nothing.
                            if (AnimationParser.hasInvalidId(comicShelfItemInfo)) {
                                GlobalTtsUtils.checkGlobalTtsSupport(new ShelfTabCallback(this, comicShelfItemInfo), true);
                            } else if ("legal".equals(bookType) && 1 == comicShelfItemInfo.contentType) {
                                AbstractReaderData bookInfo2 = BookDownloadDao.getInstance().getRecordByGid("" + comicShelfItemInfo.mGid);
                                if (!(bookInfo2 instanceof VideoItem)) {
                                    openOnlineBook((OnlineBookInfo) bookInfo2);
                                } else {
                                    bookInfo2.filePath = ShelfManager.getInstance().getFilePathByGid(bookInfo2.gid);
                                    openLocalBook((VideoItem) bookInfo2);
                                }
                            } else if ("legal".equals(bookType) && 2 == comicShelfItemInfo.contentType) {
                                openBookDetail(comicShelfItemInfo.mGid);
                            } else if ("pirated".equals(bookType)) {
                                // Pirated books of any content type other than 3 are rebuilt as a
                                // reader BookInfo from the online record and passed to
                                // RewardAdManager; type 3 starts the hijack path. A record that is
                                // not an OnlineBookInfo opens nothing.
                                if (comicShelfItemInfo.contentType != 3) {
                                    long mGid = comicShelfItemInfo.mGid;
                                    AbstractReaderData bookInfo3 = BookDownloadDao.getInstance().getRecordByGid(String.valueOf(mGid));
                                    if (bookInfo3 instanceof OnlineBookInfo) {
                                        OnlineBookInfo onlineBookInfo = (OnlineBookInfo) bookInfo3;
                                        String format = ShelfTextFormatter.formatFileName(onlineBookInfo.novelName);
                                        JSONObject jSONObject = new JSONObject();
                                        try {
                                            jSONObject.put("author", onlineBookInfo.author);
                                            jSONObject.put("image", onlineBookInfo.coverUrl);
                                            jSONObject.put("cpsrc", onlineBookInfo.novelSrc);
                                            jSONObject.put("from", NovelPayEvents.getFromSource());
                                            JSONObject jSONObject2 = new JSONObject();
                                            jSONObject2.put("page", NovelPayEvents.getFromSource());
                                            jSONObject.put("slog", jSONObject2);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        NovelPayEvents.setChannel("shelf");
                                        // The reader BookInfo carries the record's id, formatted
                                        // name, chapter, progress, path and JSON extras; bookPath
                                        // and currentChapter are set again on the object after
                                        // construction.
                                        BookInfo bookInfo4 = new BookInfo(String.valueOf(onlineBookInfo.bookId), format, 1, onlineBookInfo.getCurrentChapter(), -1, "", onlineBookInfo.progress, onlineBookInfo.novelPath, jSONObject.toString());
                                        bookInfo4.bookPath = onlineBookInfo.novelPath;
                                        bookInfo4.currentChapter = onlineBookInfo.currentChapter;
                                        String str = onlineBookInfo.cacheKey;
                                        int i2 = -1;
                                        // Tag format "rps:<type>_<value>"
                                        if (!TextUtils.isEmpty(str) && str.startsWith("rps:")) {
                                            // Only exactly two parts give rpsType: "rps:3_abc"
                                            // sets 3. "rps:3", "rps:3_a_b" and "rps:x_1" (the last
                                            // one logged) leave it unset, because i2 stays -1.
                                            String[] split = str.substring(4).split("_");
                                            if (split != null && split.length == 2) {
                                                try {
                                                    i2 = Integer.valueOf(split[0]).intValue();
                                                } catch (NumberFormatException e2) {
                                                    NovelLog.printStackTrace(e2);
                                                }
                                            }
                                        }
                                        if (i2 >= 0) {
                                            bookInfo4.rpsType = i2;
                                        }
                                        bookInfo4.shortChapterId = NovelUtility.getCurrentChapterIdOrNull(mGid);
                                        RewardAdManager.getInstance().uploadConfig(getContext(), bookInfo4,false);
                                    }
                                } else {
                                    NovelPiratedUtility.startHijackBookFromShelf(comicShelfItemInfo.mGid, comicShelfItemInfo.sourceName, comicShelfItemInfo.mMenuTitle, comicShelfItemInfo.hiJackParam, comicShelfItemInfo.mUrl);
                                }
                            } else if ("hijack".equals(bookType)) {
                                // The reserved source name alone is reported before the hijack
                                // start; every hijack book starts the same way.
                                if ("******".equals(comicShelfItemInfo.sourceName)) {
                                    NovelUtils.reportEvent("novel_hijack", "click", "shelf", "shelf_yellow", null, TextHelper.appendLongString(new StringBuilder(), comicShelfItemInfo.mGid, ""), null);
                                }
                                NovelPiratedUtility.startHijackBookFromShelf(comicShelfItemInfo.mGid, comicShelfItemInfo.sourceName, comicShelfItemInfo.mMenuTitle, comicShelfItemInfo.hiJackParam, comicShelfItemInfo.mUrl);
                            }
                        }
                    } else {
                        // State 4 or 5: the record is found by novelTitle and its novelSrc is
                        // imported with the state. If no record is found, nothing opens.
                        OnlineBookInfo findByTxtId = (OnlineBookInfo) BookDownloadDao.getInstance().findByTxtId(comicShelfItemInfo.novelTitle);
                        if (findByTxtId != null) {
                            BookFileOpener.importBookFile(findByTxtId.novelSrc, comicShelfItemInfo.mState);
                        }
                    }
                    // A click on a recommended cell that is still animating reports the recommend
                    // click task.
                    if (animatedShelfView != null && animatedShelfView.isAnimating()) {
                        NovelStatistics.reportNewUserTask("click", "shelf_recommend_book", TextHelper.appendLongString(new StringBuilder(), comicShelfItemInfo.mGid, ""));
                    }
                    ShelfItemBase onShelfItem = null;
                    List<BookShelfItemInfo> adapterData = adapter != null ? adapter.getItems() : null;

                    long gid = comicShelfItemInfo.mGid;
                    int clickPosition;
                    // Leaving the block through the break keeps the matching index. No match, or
                    // an exception while searching (such as a null adapter), falls through and
                    // sets -1.
                    search:
                    {
                        try {
                            List<BookShelfItemInfo> items = this.adapter.getItems();
                            for (clickPosition = 0; clickPosition < items.size(); clickPosition++) {
                                if (items.get(clickPosition).mGid == gid) {
                                    break search;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        clickPosition = -1;
                    }
                    // The found index is checked against adapterData, the list read before the
                    // search.
                    if (adapterData != null && clickPosition >= 0 && clickPosition < adapterData.size()) {
                        onShelfItem = adapterData.get(clickPosition);
                    }
                    // A selected row is cleared and the list redrawn. Then an online record with
                    // zero chapters is saved for the book, and its gid goes to ShelfManager.
                    if (null != onShelfItem && onShelfItem.selected) {
                        onShelfItem.selected = false;
                        if (adapter != null) {
                            ShelfAdapter shelfAdapter = adapter.adapter;
                            if (shelfAdapter != null) {
                                shelfAdapter.refresh(true, true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        OnlineBookInfo bookRecord = new OnlineBookInfo();
                        bookRecord.chapterCount = 0;
                        bookRecord.bookId = comicShelfItemInfo.mGid;
                        bookRecord.contentType = comicShelfItemInfo.contentType;
                        BookDownloadDao.getInstance().saveOnlineBook(bookRecord);
                        ShelfManager.addGid(comicShelfItemInfo.mGid);
                    }
                    // ShelfManager's own selection for the gid is cleared too, which stops the
                    // cell's animation.
                    if (ShelfManager.getInstance().isSelected(comicShelfItemInfo.mGid)) {
                        ShelfManager.getInstance().setSelected(comicShelfItemInfo.mGid, false);
                        if (animatedShelfView != null) {
                            animatedShelfView.stopAnimation();
                        }
                    }
                    NovelUtils.reportEvent(getStatSource(), "click", "shelf", "book_cell", null, null, null);
                    return;
                }
                return;
            case 1:
                ShelfTracker.INSTANCE.recordEvent();
                // Groups open by title and id. A status 1 item of any other type does nothing.
                if (itemModel instanceof ShelfGroupItem) {
                    ShelfGroupItem shelfGroup = (ShelfGroupItem) itemModel;
                    AdUtils.openShelfGroup(this.mContext, shelfGroup.title2, shelfGroup.bookId,false,0, 0);
                    NovelUtils.reportEvent(getStatSource(), "click", "shelf", "group_cell", null, null, null);
                    return;
                }
                return;
        }
    }

    public NovelBookShelfTab(Context context) {
        // Field initializers, both handlers included, run after the super call and before this
        // body, on the constructing thread.
        super(context);
        this.context = context;
    }

    public static void refreshShelfOf(NovelBookShelfTab tab) {
        // Same effect as accessRefreshShelf: refreshShelfData runs on the tab.
        tab.refreshShelfData();
    }

    public static void accessRefreshShelf(NovelBookShelfTab tab) {
        tab.refreshShelfData();
    }

    /** The more menu's Edit row (ShelfRefreshListener): opens the edit screen. */
    public static void refreshShelfData(NovelBookShelfTab tab, boolean selectAdv, long selectGid, int from) {
        tab.startEditActivity(selectAdv, selectGid, from);
    }

    public static NovelContainerImageView getCoverImageView(NovelBookShelfTab tab) {
        return tab.coverImageView;
    }

    public static void accessNotifyShelfChanged(NovelBookShelfTab tab) {
        tab.notifyShelfChanged();
    }

    public static void accessResetContentLayout(NovelBookShelfTab tab) {
        // Hides the no-book layout.
        tab.contentLayoutUpdate(false);
    }

    public static void accessOnSyncResult(NovelBookShelfTab tab, boolean success, String message) {
        tab.showRefreshResult(success, message);
    }

    public static void accessInitDataAndRefreshListView(NovelBookShelfTab tab) {
        tab.initDataAndRefreshListView();
    }

    public static boolean accessContainsBook(NovelBookShelfTab tab, OnlineBookInfo bookInfo, Set set) {
        // markIfNew through a static entry; the raw Set is read as strings.
        return tab.markIfNew(bookInfo, set);
    }

    /**
     * 书架打点.
     */
    public static void ubcShelfEvent(String type, String source) {
        // The four fields go into one JSON object, which the event sender wraps and passes to its
        // listener under id 420.
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("page", "shelf");
            object.put("from", "novel");
            object.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender manager = NovelUtils.getEventSender();
        String content = manager.wrap(object.toString());
        // The event is sent only when a listener exists; otherwise it is silently dropped.
        if (manager.getListener() != null) {
            manager.getListener().onEvent("420", content);
        }
    }

    public static String getDisplayTip(NovelBookShelfTab tab) {
        return tab.displayTip;
    }

    public static void setDisplayTip(NovelBookShelfTab tab, String tip) {
        tab.displayTip = tip;
    }

    public static HashMap getBookIdMap(NovelBookShelfTab tab) {
        return tab.bookIdMap;
    }

    public static void accessAddBooks(NovelBookShelfTab tab, OnlineBookInfo bookInfo, ArrayList list) {
        tab.addRecommendBook(bookInfo, list);
    }

    /** The detail page's POST payload for a shelf book (see buildGidParams). */
    public static String buildDetailData(NovelBookShelfTab tab, long gid) {
        return tab.buildGidParams(gid);
    }

    public static RecyclerView getShelfRecyclerView(NovelBookShelfTab tab) {
        return tab.shelfRecyclerView;
    }

    public static String setPageName(NovelBookShelfTab tab, String pageName) {
        tab.pageName = pageName;
        return pageName;
    }

    public static ShelfLayoutController getDataManager(NovelBookShelfTab tab) {
        return tab.dataManager;
    }

    public static void accessContentLayoutUpdate(NovelBookShelfTab tab, boolean show) {
        tab.contentLayoutUpdate(show);
    }

    public static ShelfDataSource getCurrentRecord(NovelBookShelfTab tab) {
        return tab.adapter;
    }

    public static void accessOnRefreshNovelSuccess(NovelBookShelfTab tab, CardInfo feedBean, boolean fromFirstStart) {
        // fromFirstStart comes from message arg1 == 1 in ShelfMessageHandler.
        tab.onRefreshNovelSuccess(feedBean, fromFirstStart);
    }

    public static void accessHandleBookItem(NovelBookShelfTab tab, OnlineBookInfo bookInfo) {
        tab.openOnlineBook(bookInfo);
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

    public static ShelfDataSource setCurrentRecord(NovelBookShelfTab tab, ShelfDataSource record) {
        tab.adapter = record;
        return record;
    }

    public static Handler getBackgroundHandler(NovelBookShelfTab tab) {
        return tab.backgroundHandler;
    }

    public static String accessBuildGidParams(NovelBookShelfTab tab, long gid) {
        return tab.buildGidParams(gid);
    }

    public static Handler getDownloadHandler(NovelBookShelfTab tab) {
        return tab.downloadHandler;
    }

    /** The handler that takes the shelf load results (1 card, 2 empty, 4 cover data). */
    public static Handler tliHmƙtliHmๆƙ(NovelBookShelfTab tab) {
        return tab.downloadHandler;
    }

    public static String accessOnLoginStatusChanged(NovelBookShelfTab tab) {
        // Returns getStatSource's value; no login state is read.
        return tab.getStatSource();
    }

    /** The number of offline downloads the update thread last saw in progress. */
    public static int getPendingCount(NovelBookShelfTab tab) {
        return tab.updateCount;
    }

    public static void setPendingCount(NovelBookShelfTab tab, int count) {
        tab.updateCount = count;
    }

    public static int getLoadedCount(NovelBookShelfTab tab) {
        return tab.loadedCount;
    }

    public static int setLoadedCount(NovelBookShelfTab tab, int count) {
        tab.loadedCount = count;
        return count;
    }

    public static PullToRefreshRecyclerView getRefreshView(NovelBookShelfTab tab) {
        return tab.pullRefreshView;
    }

    public void hideTip() {
        // Hides hintView through setTipVisible.
        setTipVisible(false);
    }

    @Override
    public void onTabHidden() {
        // With isResumed false, later page-show reports stop; stopOfflineTask drops the progress
        // messages already queued.
        NovelLog.logDebug("NovelBookShelfTab", "onPause");
        isResumed = false;
        stopOfflineTask();
    }

    public final synchronized void onRefreshNovelSuccess(CardInfo feedBean, boolean fromFirstStart) {
        // Chains BookShelfLoadTask and BookShelfUpdateTask in a TaskBuilder named
        // refresh_novel_shelf. It is synchronized on the tab, so two arrivals build their chains
        // one at a time. bookIdMap is created first if it is null.
        NovelLog.logDebug("NovelBookShelfTab", ("onRefreshNovelSuccess()"));
        TaskBuilder builder = new TaskBuilder("refresh_novel_shelf", true);
        if (bookIdMap == null) {
            bookIdMap = new HashMap<>();
        }
        // The load task is added with next(false) and the update task after it with
        // next(true); keep this order when adding steps.
        builder.next(false, new BookShelfLoadTask(this, feedBean, fromFirstStart)).next(true, new BookShelfUpdateTask(this)).cancel();
    }

    /**
     * 查找对应下载位置.
     *
     * @param itemId 下载ID
     * @return 位置
     */
    public final int findItemIndex(long itemId) {
        // Requires adapter to be set. The scan is linear and returns the first match, so
        // with duplicate download IDs the lowest index wins; -1 means not found.
        List<BookShelfItemInfo> itemInfos = adapter.getItems();
        int size = itemInfos.size();
        for (int i = 0; i < size; i++) {
            if (itemInfos.get(i).mDownloadId == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The shelf's view: a pull-to-refresh list of the books, grid or list as the shelf-mode
     * preference says (list by default), with the no-book layout over it while the shelf is
     * empty. The books and the welfare info are read at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(context);
        pullRefreshView = new PullToRefreshRecyclerView(context, this);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        shelfRecyclerView = pullRefreshView.getRefreshableView();
        scrollListener = new ShelfScrollListener(this);
        shelfRecyclerView.addOnScrollListener(scrollListener);
        root.addView(pullRefreshView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // initNoBookLayout inflates contentLayout, which must exist before it is added here; the
        // layout starts hidden.
        initNoBookLayout();
        root.addView(contentLayout);
        contentLayoutUpdate(false);
        // Nothing made ivMore or showed the shelf's more menu (ShelfMenuHelper): the button sits
        // at the shelf's top right and opens that menu under itself.
        ivMore = new BdBaseImageView(context);
        ivMore.setImageResource(android.R.drawable.ic_menu_more);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu opens under the tapped button, with no offset.
                ShelfMenuHelper.getInstance(context).show(view, 0, 0);
            }
        });
        int moreSize = ScreenUtils2.dpToPixels(44.0f);
        // A 44 dp square at the top end corner.
        root.addView(ivMore, new FrameLayout.LayoutParams(moreSize, moreSize, Gravity.TOP | Gravity.END));
        // Nothing set footerLayout or built the cloud-sync login guide: the guide sits at the
        // bottom of the shelf's view, and refreshCloudSyncGuide shows it when its rule holds.
        footerLayout = root;
        showCloudSyncGuide();
        // The saved shelf mode defaults to 2, a list. setShelfMode runs before loading, so adapter
        // exists for the load.
        SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").preferences;
        setShelfMode(prefs != null ? prefs.getInt("key_book_shelf_mode", 2) : 2);
        initDataAndRefreshListView();
        // initDataAndRefreshListView loads the stored rows; refreshShelfData then rebuilds
        // bookIdMap, loads the welfare data and starts the sync.
        refreshShelfData();
        return root;
    }

    /** Shows the no-book layout over the list (show), or hides it. */
    public final void contentLayoutUpdate(boolean show) {
        if (contentLayout != null) {
            contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The row of the book gid, or -1. */
    public final int findPositionByBookId(long gid) {
        // adapter must be set. The first row with the gid wins.
        List<BookShelfItemInfo> itemInfos = adapter.getItems();
        for (int i = 0; i < itemInfos.size(); i++) {
            if (itemInfos.get(i).mGid == gid) {
                return i;
            }
        }
        return -1;
    }

    /** Opens an online shelf book in the reader. */
    public final void openOnlineBook(OnlineBookInfo book) {
        AdUtils.openOnlineBook(getContext(), book);
    }

    public final String getStatSource() {
        // The host home activity's page source, or "novel" for any other context.
        return getContext() instanceof NovelHomeActivity ? NovelHomeActivity.pageSource : "novel";
    }

    @Override
    public void onTabUnselected() {
        // The selection flag and the poller stop follow only once data is loaded. The poller exits
        // at its next loop test, after its current pass and 500 ms sleep, and stopOfflineTask
        // drops what the poller already queued.
        super.onTabUnselected();
        NovelLog.logDebug("NovelBookShelfTab", ("onTabUnSelected"));
        if (!isDataLoaded) return;
        isShelfTabSelected = false;
        if (mShelfTask != null) {
            OfflineUpdateThread.requestStop(mShelfTask);
        }
        stopOfflineTask();
    }

    public void onLoginEvent(AbstractBookShelfItem item) {
        NovelLog.logDebug("NovelBookShelfTab", ("onLoginEvent()"));
        // The shelf rows are keyed by the signed-in uid: a login reads the shelf again.
        if (item != null) {
            refreshShelfData();
        }
    }

    public final void initDataAndRefreshListView() {
        // Posts BookShelfRefreshTask under the name load_feeds_from_DB. A throw while posting is
        // printed, and the rows stay as they were.
        NovelOfflineUtils.logDiff("NovelBookShelfTab", "initDataAndRefreshListView", "initDataAndRefreshListView");

        try {
            NovelUtils.postTask(new BookShelfRefreshTask(this), "load_feeds_from_DB", 1);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onTabReady() {
    }

    public final void handleRankType(RankType rankType) {
        // Forwards a rank choice to the home activity. A null choice or another host does nothing.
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
        // The guide view is inflated once and reused; footerLayout serves here only as the parent
        // for its layout params.
        if (cloudSyncGuideView == null) {
            cloudSyncGuideView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.novel_view_shelf_cloud_sync_guide, footerLayout, false);
        }
        loginRemindView = cloudSyncGuideView.findViewById(R.id.novel_shelf_cloud_sync_layout);
        if (loginRemindView != null) {
            GradientDrawable backgroundDrawable = (GradientDrawable) (NovelAdUtils.getTintedDrawable(R.drawable.novel_bg_shelf_login_remind));
            backgroundDrawable.setColor(NovelAdUtils.getResColor(R.color.GC24));
            loginRemindView.setBackground(backgroundDrawable);
        }
        // -2 is WRAP_CONTENT, so the guide wraps its content, centred at the bottom with a 28 dp
        // margin.
        FrameLayout.LayoutParams cloudSyncGuideLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        cloudSyncGuideLayoutParams.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_28dp));
        cloudSyncGuideLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Removing the view first lets this method run again without an "already has a parent"
        // error.
        footerLayout.removeView(cloudSyncGuideView);
        footerLayout.addView(cloudSyncGuideView, cloudSyncGuideLayoutParams);
        TextView cloudSyncLogin = (TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_login);
        cloudSyncLogin.setTextColor(NovelAdUtils.getResColor(R.color.GC84));
        cloudSyncLogin.setBackground(NovelAdUtils.getTintedDrawable(R.drawable.novel_bg_shelf_login_remind_button));
        TextView cloudSyncHint = (TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_hint);
        cloudSyncHint.setTextColor(NovelAdUtils.getResColor(R.color.GC6));

        View closeBtn = cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_close);
        // All three views route their clicks to onClick on the tab.
        cloudSyncLogin.setOnClickListener(this);
        cloudSyncHint.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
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
        // gid 123 gives {"gid":123,"fromaction":"小说书架"}. A JSONException is printed only in debug
        // builds, and the JSON built so far is returned.
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("fromaction", "小说书架");
        } catch (JSONException e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * 停止旧的后台线程并启动新的.
     */
    public final void startShelfTask() {
        // The old thread only has its running flag cleared, so it can post one more pass while the
        // new thread starts.
        if (mShelfTask != null) {
            OfflineUpdateThread.requestStop(mShelfTask);
            mShelfTask = new OfflineUpdateThread();
        } else {
            mShelfTask = new OfflineUpdateThread();
        }

        mShelfTask.start();
    }

    /**
     * Polls the visible downloads every 500 ms and posts a message per task to backgroundHandler:
     * what 1 with the status for running tasks, 3 for statuses 194 to 196, and 2 when a pass saw
     * no change. It stops when running is cleared, when a pass finds no download, or after a pass
     * with no 190, 192 or segmenting 200 task. As an inner class, it holds the tab until it ends.
     */
    class OfflineUpdateThread extends Thread {
        public boolean running = true;
        public boolean hasChanges = true;

        public OfflineUpdateThread() {
            setName("updateOfflineDowningNovel");
        }

        @Override
        public void run() {
            super.run();

            new ArrayList<>();

            // Both flags are tested before each pass. hasChanges starts true, so the first pass
            // always runs.
            while (hasChanges && this.running) {
                ArrayList<VideoItem> dataList =
                        BookDownloadDao.getInstance().queryVisibleDownloads();
                int updateCount = 0;

                // hasChanges is reset on each pass, and only 190, 192 and segmenting 200 tasks set
                // it again. A pass with only 193 tasks ends the loop after it. Statuses 190, 193
                // and 195 post 1/190, 1/193 and 3/195, count 2 and keep polling.
                hasChanges = false;

                // An empty download list ends the loop at once, without message 2.
                if (dataList.size() <= 0) {
                    break;
                }

                for (VideoItem task : dataList) {

                    switch (task.status) {
                        case 190: {
                            hasChanges = true;
                            getBackgroundHandler(NovelBookShelfTab.this).obtainMessage(1, 190, -1, task).sendToTarget();
                            updateCount++;
                            break;
                        }

                        case 192: {
                            hasChanges = true;
                            getBackgroundHandler(NovelBookShelfTab.this).obtainMessage(1, 192, -1, task).sendToTarget();
                            updateCount++;
                            break;
                        }

                        // Status 193 is counted but does not keep the loop going.
                        case 193: {
                            getBackgroundHandler(NovelBookShelfTab.this).obtainMessage(1, 193, -1, task).sendToTarget();
                            updateCount++;
                            break;
                        }

                        case 194:
                        case 195:
                        case 196: {
                            // Statuses 194, 195 and 196 all go as 195 with message 3, which reads
                            // the rows again.
                            getBackgroundHandler(NovelBookShelfTab.this).obtainMessage(3, 195, -1, task).sendToTarget();
                            break;
                        }

                        case 200: {
                            // A status 200 task is posted only while segmenting (segStatus 1, 2 or 3). Any other value
                            // is dropped silently.
                            if (task.segStatus == 3 || task.segStatus == 2 || task.segStatus == 1) {
                                hasChanges = true;
                                getBackgroundHandler(NovelBookShelfTab.this).obtainMessage(1, 200, -1, task).sendToTarget();
                            }
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                }

                // A pass with no change asks for a full reread (message 2) before the loop ends.
                if (!hasChanges) {
                    Message msg = new Message();
                    msg.what = 2;
                    getBackgroundHandler(NovelBookShelfTab.this).sendMessage(msg);
                }

                // With 0 stored, the count is recorded without a message. With 3 stored and 1 now,
                // message 2 goes and 1 is stored. With the same count, nothing happens.
                if (getPendingCount(NovelBookShelfTab.this) == 0) {
                    setPendingCount(NovelBookShelfTab.this, updateCount);
                } else if (getPendingCount(NovelBookShelfTab.this) != updateCount) {
                    Message msg = new Message();
                    msg.what = 2;
                    getBackgroundHandler(NovelBookShelfTab.this).sendMessage(msg);
                    //数量变化时需要更新下
                    setPendingCount(NovelBookShelfTab.this, updateCount);
                }

                try {
                    // The 500 ms sleep sets the polling rate. An interrupt is printed, and the
                    // loop goes on.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public static void requestStop(OfflineUpdateThread task) {
            // Clears running only; the thread sees it at its next loop test.
            task.running = false;
        }
    }

    // Routes shelf messages to the tab's static update methods without keeping the tab alive.
    private static class ShelfMessageHandler extends Handler {
        public WeakReference<NovelBookShelfTab> tabRef;

        public ShelfMessageHandler(NovelBookShelfTab tab) {
            this.tabRef = new WeakReference<>(tab);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            WeakReference<NovelBookShelfTab> shelfRef = this.tabRef;
            if (shelfRef == null) {
                return;
            }
            NovelBookShelfTab tab = shelfRef.get();
            if (tab == null) {
                return;
            }
            // Any code other than 1, 3 or 4 falls to the default branch and ends the refresh as
            // failed, so a new message code needs its own case.
            switch (message.what) {
                // arg1 == 1 marks a load that came from the first start.
                case 1:
                    if (tab.getContext() != null) {
                        Object obj = message.obj;
                        if (obj instanceof CardInfo) {
                            NovelBookShelfTab.accessOnRefreshNovelSuccess(tab, (CardInfo) obj, message.arg1 == 1);
                            return;
                        }
                        return;
                    }
                    return;
                case 3:
                    // The welfare answer came in (WelfareDataReporter): the list head is bound to it.
                    tab.updateListHeaderLayout(true);
                    return;
                // The cover dialog still checks the top activity and the tab selection itself.
                case 4:
                    Object obj2 = message.obj;
                    if (obj2 instanceof EconomicData) {
                        NovelBookShelfTab.showCoverFromMessage((EconomicData) obj2);
                        return;
                    }
                    return;
                default:
                    // Message 2: an empty or failed answer (shelf sync, welfare).
                    tab.showRefreshResult(false, null);
                    return;
            }
        }
    }

    /**
     * 书架头部展示时上报通知和签到的展现
     */
    public void reportHeaderShow() {
        boolean headerShown;
        // While the no-book layout shows, the sign-in head inside it counts; otherwise the list
        // head counts. If either one is visible, both the notice and the sign shows are reported.
        if (contentLayout != null && contentLayout.getVisibility() == View.VISIBLE) {
            headerShown = signInHeadView != null && signInHeadView.getVisibility() == View.VISIBLE;
        } else {
            headerShown = headView != null && headView.getVisibility() == View.VISIBLE;
        }
        if (headerShown) {
            ubcShelfEvent("show", "notice");
            ubcShelfEvent("show", "sign");
        }
    }

    @Override
    public void onTabReset() {
        // Only stops the poller; its queued messages stay.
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
        lastResumeTime = System.currentTimeMillis();
    }

    public void onTabDestroyed() {
    }

    public final String getUpdateTipText(int paramNum) {
        // A positive count fills the update string: 3 fills its placeholder with 3. Zero or less
        // gives null.
        if (paramNum > 0) {
            return String.format(getContext().getResources().getString(R.string.novel_have_update), paramNum);
        }
        return null;
    }

    public void loadNoticeInfo() {
        // Replaces adRequest with the one NovelUtils gives for key "16"; clearAdRequest ends it.
        adRequest = NovelUtils.getAdRequest("16");
    }

    // 下拉刷新始终关闭
    public final void setAdVisible(boolean hasBooks) {
        PullToRefreshBase refreshView = pullRefreshView;
        if (refreshView != null) {
            refreshView.setHeaderEnabled(false);
        }
    }

    @Override
    public void onScrollChange(View view, int x, int y, int ox, int oy) {
        if (headView != null) {
            // Only a pull past the top (y ≤ 0) moves the head, by -y: y = -40 scrolls it by 40.
            if (y <= 0) {
                headView.scrollHeader(-y);
            }
        }
    }

    /** Opens the book's detail page (books whose content type is 2 are shown there). */
    public final void openBookDetail(long gid) {
        // Only the gid is set on the item given to the detail launcher.
        novel.base.lib.feed.ad.item.model.AdItem item = new novel.base.lib.feed.ad.item.model.AdItem();
        item.gid = String.valueOf(gid);
        com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailLauncher.getInstance().startDetailActivity(item);
    }

    /** A download was started or resumed: its progress is followed again. */
    /** The stored shelf changed (a sync): the rows are read again and the download poll restarts. */
    public final void notifyShelfChanged() {
        initDataAndRefreshListView();
        startShelfTask();
    }

    /** The rows changed in place: the list is drawn again. */
    public final void refreshListView() {
        if (adapter != null) {
            adapter.refresh(false);
        }
    }

    /**
     * The welfare (sign-in) answer is read and the list head bound to it; the welfare info is asked
     * for again, and WelfareDataReporter keeps the answer and binds the head once more (message 3).
     */
    public final void loadWelfareData2(boolean forceUpdate) {
        updateListHeaderLayout(forceUpdate);
        NewWelfareTask welfareTask = new NewWelfareTask();
        welfareTask.callback = new WelfareDataReporter(this, forceUpdate);
        welfareTask.execute();
    }

    /** The list head was rebound: the list lays out its head again. */
    public final void refreshWelfareHeader() {
        refreshListView();
    }

    /**
     * After the tab comes back: the books are read again when a change is pending, that is when
     * ShelfManager's rebuild test (needsReload) sees the stored shelf changed
     * while the tab was away, as an edit that deleted books leaves it.
     */
    public final void checkAndRefresh() {
        // needsRefresh stays true after this call; onTabSelected clears it.
        needsRefresh = needsRefresh || ShelfManager.getInstance().needsReload();
        if (needsRefresh) {
            initDataAndRefreshListView();
        }
    }

    /** After a book was removed: the cloud-sync guide follows the new book count. */
    public final void refreshGuideState() {
        refreshCloudSyncGuide();
    }

    public final void setTipVisible(boolean visible) {
        // If hintView is null, nothing changes.
        if (hintView != null) {
            hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Drops the progress messages still queued for the rows; the polling thread is left alone. */
    public final void stopOfflineTask() {
        if (backgroundHandler != null) {
            backgroundHandler.removeMessages(1);
            backgroundHandler.removeMessages(3);
        }
    }

    public final void refreshAllData() {
        // Same as initDataAndRefreshListView, plus a log line.
        NovelOfflineUtils.logDiff("NovelBookShelfTab", "updateAllData", "updateAllData");
        initDataAndRefreshListView();
    }

    public final void updateEmptyView() {
        // adapter.getItems() must be non-null here.
        if (adapter != null && pullRefreshView != null) {
            setAdVisible(!adapter.getItems().isEmpty());
        }
    }

    //初始化无书布局
    public final void initNoBookLayout() {
        // Inflated once. pullRefreshView only supplies layout params, since the view is not
        // attached to it. The icon and text fields found below are what onNightModeChanged
        // restyles.
        if (contentLayout == null) {
            contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_no_book, pullRefreshView, false);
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

        // The button row is hidden, so the male, female, rank and sort listeners set above act
        // only if something shows the row.
        buttonList.setVisibility(View.GONE);
    }

    public final void updateListHeaderLayout(boolean forceUpdate) {
        // Binds welfare info to the list head or, while the no-book layout shows, to its sign-in
        // head. It needs headView, the RecyclerView and adapter, and it returns without redrawing
        // when ShelfManager has no welfare info.
        if (headView != null && shelfRecyclerView != null && adapter != null) {
            NovelLog.logDebug("NovelBookShelfTab", "updateListHeaderLayout()");
            ReaderCallback welfareInfo = ShelfManager.getInstance().getWelfareInfo(context);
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
                // The header show is reported here only while the static flag is false and the
                // pager shows the bookshelf page.
                if (!isShelfTabSelected) {
                    if (pagerTabHost != null
                            && pagerTabHost.getCurrentItem() == NovelHomeActivity.HomeTab.BOOKSHELF.ordinal()) {
                        reportHeaderShow();
                    }
                }
            }

            // After binding, the list redraws, the empty check runs and the home activity's title
            // bar refreshes.
            refreshWelfareHeader();
            updateEmptyView();

            Context context = getContext();
            if (context instanceof NovelHomeActivity) {
                ((NovelHomeActivity) context).refreshTitleBar();
            }
        }
    }

    /**
     * Runs the poller's messages against the tab on the UI thread, holding the tab weakly.
     * Messages 1 and 3 carry a VideoItem in obj and the status in arg1; message 2 has no object;
     * message 4 shows the network-error toast; others are ignored.
     */
    private static class ShelfUiHandler extends Handler {

        public WeakReference<NovelBookShelfTab> tabRef;

        public ShelfUiHandler(NovelBookShelfTab tab) {
            tabRef = new WeakReference<>(tab);
        }

        /** A running or segmenting download: its row shows the new progress. */
        private static void handleLoadedBooks(NovelBookShelfTab tab, VideoItem task, int status) {
            tab.updateDownloadProgress(task, status);
        }

        /** A paused, waiting or failed download: the rows are read again from the database. */
        private static void handleShelfItem(NovelBookShelfTab tab, VideoItem task, int status) {
            tab.initDataAndRefreshListView();
        }

        /** No download left to follow: the shelf is read again so finished books show as such. */
        private static void handleEmptyShelf(NovelBookShelfTab tab) {
            tab.initDataAndRefreshListView();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tabRef != null) {
                NovelBookShelfTab tab = tabRef.get();
                if (tab != null) {
                    switch (msg.what) {
                        case 1: {
                            // arg1 becomes the code that updateDownloadProgress tests against 200.
                            handleLoadedBooks(tab, (VideoItem) msg.obj, msg.arg1);
                            break;
                        }

                        case 3: {
                            handleShelfItem(tab, (VideoItem) msg.obj, msg.arg1);
                            break;
                        }

                        case 2: {
                            handleEmptyShelf(tab);
                            break;
                        }

                        case 4:
                            DebugLogger.makeToast(getTabContext(tab), R.string.novel_common_net_error).show(true);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }
}
