package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookinfo.DownloadProgressInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookShelfModeCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ShelfRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callbacks.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.common.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.SharedHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.EconomicDataDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelreader.EconomicDataView;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponent;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentDefault;
import com.bytedance.sdk.commonsdk.biz.proguard.format.NumberFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.itemlistener.ItemListenerRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcontrol.ShelfController;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfload.ShelfLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfmenu.ShelfMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.ShelfClickStats;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringBuilders;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.ShelfTextFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.textformat.ShelfTextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.NovelUtils;
import com.example.novelaarmerge.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import novel.novel.sdk.reader.DownloadTask;
import app.novel.shelf.NovelShelfManager;
import novel.novel.sdk.ui.economic.base.base.EconomicData;
import novel.novel.sdk.ui.adapter.base.ShelfDataSource;

public class NovelBookShelfTab
        extends NovelTab
        implements FreeInfoListener,
        NovelBaseShelfItemView.OnShelfItemClickListener,
        View.OnClickListener,
        ShelfMenu.Listener,
        FragmentCallbacks,
        NovelShelfListHeadView.OnHeadViewListener {

    /**
     * Holds the tab weakly so a list that outlives the tab does not keep it in memory; once the
     * tab is collected, scroll events do nothing.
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
                ImageView header = NovelBookShelfTab.getHeaderImage(tab);
                // The header is shifted up by the list's scroll offset so it moves with the
                // content; scrolling 120 px down sets its translationY to -120.
                int offset = view.computeVerticalScrollOffset();
                if (header != null) {
                    header.setTranslationY(-offset);
                }
                Context ctx = tab.getContext();
                // Only the home activity tracks the offset, and it receives the absolute value.
                if (ctx instanceof NovelHomeActivity) {
                    NovelHomeActivity activity = (NovelHomeActivity) ctx;
                    activity.updateScrollOffset(Math.abs(offset), true);
                }
            }
        }
    }

    public static long lastResumeTime = -1L;
    public static final boolean debugEnabled = AppHelper.debugFlag & true;
    /**
     * Read by the static cover method, which has no tab instance, so it is volatile to make writes
     * from other threads visible.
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
    public boolean receiverRegistered;
    public BdBaseImageView placeholderImageView;
    public BdPagerTabHost pagerTabHost;
    public BdBaseImageView logoImage;
    public View loginRemindView;
    public BdBaseImageView coverImage;
    public boolean isResumed;
    public String novelSrc;
    public ShelfScrollListener scrollListener;
    public OfflineUpdateThread mShelfTask;
    public NovelShelfListHeadView headView;
    public RecyclerView shelfRecyclerView;
    public NovelShelfListHeadView signInHeadView;
    public ViewGroup listContainer;
    public ShelfTextHelper shelfTextHelper;
    public LinearLayout cloudSyncGuideView;
    public NovelContainerImageView bannerImage;
    public ShelfDataSource shelfDataSource;
    public TextView boyLoveText;
    public ShelfLoader shelfLoader;
    public BdBaseImageView femaleIcon;
    public ShelfMenu shelfMenu;
    public TextView footerTextView;
    public boolean needsRefresh = false;
    public HashMap<Long, Long> bookIdMap = new HashMap<>();
    public boolean mRecommendShown = false;
    public int updateCount = 0;
    public boolean isDataLoaded = false;
    public Handler downloadHandler = new ShelfMessageHandler(this);
    public int editState = -1;
    public Handler uiHandler = new ShelfUiHandler(this);

    public BroadcastReceiver shelfReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if ("com.baidu.searchbox.download.novel.BEGIN".equals(action)) {
                    updateDownloadStatus(NovelBookShelfTab.this);
                    refreshShelfView(NovelBookShelfTab.this);
                }
            }
        }
    };

    public static void showCoverFromMessage(final EconomicData data) {
        if (data == null) return;
        // The cover is shown only when the top activity is the home screen and the shelf tab is
        // selected.
        if (SharedHolder.shared.shouldSkipCover()) return;

        Activity activity = base.base.novel.base.ActivityStack.getTopActivity();

        if (activity instanceof NovelHomeActivity && isShelfTabSelected) {

            SharedPrefsProvider prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF");
            if (prefs != null) {
                // Counts how often the cover was shown and when it was last shown; a stored count
                // of 2 becomes 3.
                int count = prefs.getInt(NovelUtils.getShelfCountKey(), 0);
                prefs.putInt(NovelUtils.getShelfCountKey(), count + 1);
                prefs.putLong(NovelUtils.getShelfTimeKey(),
                              System.currentTimeMillis());
            }

            if (activity != null) {
                EconomicDataDialog dialog = new EconomicDataDialog();

                Bundle args = new Bundle();
                args.putSerializable("bookshelfEconomicData", data);
                dialog.setArguments(args);

                dialog.economicDataView = new EconomicDataView(activity, data);

                // Any exception from show is printed and swallowed, so a dialog that cannot be
                // shown does not crash the caller.
                try {
                    dialog.show(activity.getFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void addOnlineBookToShelf(OnlineBookInfo clickedBook) {
        // A null book is ignored. The cast below requires the tab's context to be an Activity.
        if (clickedBook == null) return;

        String bookId = String.valueOf(clickedBook.id);
        String name = ShelfTextFormatter.formatName(clickedBook.novelName);
        String chapterUrl = clickedBook.chapterUrl;
        String source = clickedBook.novelSrc;
        String author = clickedBook.author;
        String coverUrl = clickedBook.coverUrl;
        String desc = clickedBook.latestChapter;
        long updateTime = clickedBook.updateTime;

        DownloadTask task = new DownloadTask(
                bookId, name, 1, chapterUrl, null, source, null,
                null, author, coverUrl, desc, updateTime
        );

        task.context = clickedBook.context;
        task.sourceType = clickedBook.getSourceType();
        task.status = task.computeStatus();
        NovelPayEvents.setChannel("shelf");
        RewardAdManager.getInstance().saveConfig(context, task, false);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    public final void updateDownloadProgress(DownloadProgressInfo progressInfo, int code) {
        if (progressInfo == null) {
            return;
        }
        // A zero total would divide by zero, so the text stays at the formatted 0 in that case.
        // For example, 512 of 2048 bytes gives a ratio of 0.25.
        String percent = NumberFormatUtils.formatPercent(0.0);
        long total = progressInfo.totalSize;
        if (total != 0L) {
            percent = NumberFormatUtils.formatPercent((double) progressInfo.downloadedSize / total);
        }
        int progress;
        // If the formatted percent is not a plain integer, nothing is updated, neither the cached
        // items nor the views.
        try {
            progress = Integer.parseInt(percent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        String progressText = StringBuilders.newBuilder(percent)
                .append(context.getResources().getString(R.string.novel_percent)).toString();
        String progressDesc = ShelfHelper.getHelper()
                .getDownloadDesc(progressInfo.bookId, progressInfo.downloadedSize, code);

        // Update the cached shelf item of this book
        ShelfDataSource dataSource = this.shelfDataSource;
        if (dataSource != null) {
            // Only the first cached item whose mGid matches is changed.
            for (BookShelfItemInfo item : dataSource.getItems()) {
                if (item.mGid != progressInfo.bookId) {
                    continue;
                }
                // Code 200 marks the item as processing at 100 unless the status is 4 or -1, which
                // leaves the item untouched. Other codes copy the live percent and description.
                if (code == 200) {
                    int status = progressInfo.status;
                    if (status == 4 || status == -1) {
                        break;
                    }
                    item.downloadState = 0;
                    item.progressText = getContext().getResources().getString(R.string.novel_processing);
                    item.progressDesc = null;
                    item.progress = 100;
                    item.downloadState = 0;
                    break;
                }
                item.progressText = progressText;
                item.progressDesc = progressDesc;
                item.progress = progress;
                break;
            }
        }

        // Update the visible item views of this book
        RecyclerView.Adapter adapter = shelfRecyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // Only attached children are checked; getChildAt yields null past the child count, and
            // the instanceof test skips it.
            for (int index = 0; index < itemCount; index++) {
                View child = shelfRecyclerView.getChildAt(index);
                if (child instanceof NovelLinearBookShelfItemView) {
                    NovelLinearBookShelfItemView itemView = (NovelLinearBookShelfItemView) child;
                    if (itemView.getBookId() == progressInfo.bookId) {
                        // With code 200, only statuses 1, 2 and 3 change the view state; other
                        // statuses leave the view as it is.
                        if (code == 200) {
                            int status = progressInfo.status;
                            if (status == 3 || status == 1 || status == 2) {
                                NovelLog.d("NovelBookShelfTab", "updateData",
                                        StringBuilders.newBuilder("update Item UI State ")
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

    /**
     * Synchronized so concurrent calls on this tab check and update the recommend group one at a
     * time. clickedBook must not be null.
     */
    public final synchronized void addRecommendBook(OnlineBookInfo clickedBook, ArrayList<OnlineBookInfo> recommendedBooks) {
        boolean alreadyExists = false;

        // A null or empty list never counts as a match, so the book is added.
        if (recommendedBooks != null && recommendedBooks.size() > 0) {
            for (OnlineBookInfo book : recommendedBooks) {
                if (book.id == clickedBook.id) {
                    alreadyExists = true;
                    break;
                }
            }
        }

        List<String> ids = new ArrayList<>();

        // A book already in the recommended list leaves ids empty, and the group call below then
        // receives an empty list.
        if (!alreadyExists) {
            ShelfGroupManager.getInstance().ensureRecommendGroup();
            ShelfHelper.getHelper().setDownloading(clickedBook.id, true);
            ids.add(String.valueOf(clickedBook.id));
            clickedBook.editState = 1;
            NovelShelfManager.getInstance(AppHelper.getAppContext())
                    .updateShelfItem(clickedBook, false);

            // Records that a preset novel was added, using app-level preferences so the flag is
            // shared across the app.
            SharedPreferences.Editor editor = AppHelper.getAppContext()
                    .getSharedPreferences("novel_one_time_flags", 0).edit();
            editor.putBoolean("has_preset_novel", true);
            editor.apply();
        }

        ShelfGroupManager.getInstance().addToRecommendGroup(ids);
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
        this.active = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        filter.addAction("com.baidu.searchbox.download.COMPLETE");
        // Marks the receiver as registered so it is unregistered only when this registration
        // actually happened.
        getContext().registerReceiver(shelfReceiver, filter);
        this.receiverRegistered = true;
        NovelUtils.registerEvent(this, SdkComponent.class, new BookShelfModeCallback(this));
        NovelUtils.registerEvent(this, SdkComponentDefault.class, new ShelfRefreshListener(this));
        ItemListenerRegistry.register(this, this);
    }

    @Override
    public void onShelfItemClick(NovelBaseShelfItemView itemView, ShelfItemBase itemInfo) {
        long bookId;
        boolean historyClicked = false;

        // Status 0 items are real books and are cast to BookShelfItemInfo; this cast fails for any
        // other item type with that status.
        if (itemInfo.getStatus() == 0) {
            BookShelfItemInfo info = (BookShelfItemInfo) itemInfo;
            bookId = info.mGid;
        } else {
            // Status 2 is the history entry and is passed as id -2; every other status becomes -1.
            // Neither value is a real book id.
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

}
