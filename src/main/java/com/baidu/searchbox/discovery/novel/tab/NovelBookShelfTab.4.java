package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BookDownloadModels.SignInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BookDownloadModels.WelfareInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BookDownloadModels.ActivityData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BookDownloadModels.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BookDownloadModels.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiContract.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderMenuModel.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderMenuModel.ShelfEventReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.app.DebugConfig.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfStore;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.PullToRefreshRecyclerView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.shelftask.DelayedRefresh;
import com.bytedance.sdk.commonsdk.biz.proguard.sync.SyncCache;
import com.bytedance.sdk.commonsdk.biz.proguard.sync.SyncResultParser;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONObject;
import app.novel.common.ui.widget.logger.DebugLogger;

/**
 * Bookshelf tab. It keeps the cloud-sync login guide in the footer and restyles the pull-refresh
 * result tip. The static flags are volatile so other threads see the latest tab selection.
 */
public class NovelBookShelfTab extends NovelTab implements FreeInfoListener, NovelBaseShelfItemView.ItemListener, View.OnClickListener, PullToRefreshRecyclerView.ScrollListener, FragmentCallbacks, NovelShelfListHeadView.HeadListener {
    /**
     * Set to true in onTabSelected and back to false in detach. showRefreshResult reads it to
     * decide whether to show its message.
     */
    public static volatile boolean isShelfTabSelected = false;
    public static volatile long selectedBookId = 0L;
    public Context context;
    public FrameLayout footerLayout;
    public boolean isResumed;
    public LinearLayout cloudSyncGuideView;
    public BdBaseImageView ivMore;
    public PullToRefreshRecyclerView pullRefreshView;
    public boolean needsRefresh = false;
    /**
     * Maps each shelf book id to its update time. refreshShelfData rebuilds it on every call.
     */
    public HashMap<Long, Long> bookIdMap = new HashMap<>();
    public boolean isDataLoaded = false;

    /**
     * The argument is matched against each item's bookId. The matched item's downloadId is deleted
     * before the type bump and the gid lookup run.
     */
    public void onBookItemClick(long startEndIndex) {
        BaseTaskBean videoItem = null;
        Iterator<VideoItem> videoItemIterator = BookDownloadDao.getInstance().getAllBookItems().iterator();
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
        // Stays -1 when no item has this book id, and deleteBooks is still called with it.
        long bookId = -1;
        if (videoItem != null) {
            bookId = videoItem.downloadId;
        }
        BookDownloadDao.getInstance().deleteBooks(true, bookId);
        BookDownloadDao.getInstance().bumpBookType(startEndIndex);
        BaseTaskBean videoItemInfo = BookDownloadDao.getInstance().findItemByGid(startEndIndex);
        NovelUtility.removeCatalogEntry(String.valueOf(startEndIndex), videoItemInfo.status);
        refreshGuideState();
        refreshAdVisibility();
    }

    @Override
    public void detach() {
        isShelfTabSelected = false;
        CacheFactory.getInstance().unregisterListener(this);
        CacheFactory.getInstance().unregisterListener(this);
        AppInfo2.unregister(this);
        this.active = false;
    }

    /**
     * The guide shows only when the shelf holds at least one book and the user has not closed it.
     * A pending last-logged-in flag clears the closed flag first, so the guide can come back after
     * a login.
     */
    public final void refreshCloudSyncGuide() {
        if (this.footerLayout == null) {
            return;
        }
        View view = this.cloudSyncGuideView;
        if (view == null) {
            return;
        }
        if (AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_last_logged_in", false)) {
            SharedPreferences.Editor editor = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).edit();
            editor.putBoolean("cloud_sync_guide_closed", false);
            editor.apply();
        }
        Context context2 = getContext();
        NovelUtils.isDisabled();
        int count = ShelfStore.getInstance().getCount();
        // An empty shelf (count 0 or less) hides the guide whatever the closed flag says.
        if (count <= 0 || AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_closed", false)) {
            this.footerLayout.removeView(this.cloudSyncGuideView);
        } else {
            getContext();
            new ParcelDefaults();
            // Removing first keeps the view from being added twice. Android's addView throws if
            // the child already has a parent.
            this.footerLayout.removeView(this.cloudSyncGuideView);
            this.footerLayout.addView(this.cloudSyncGuideView);
        }
        // Cleared on every path, so each set of the flag reopens the guide only once.
        SharedPreferences.Editor editor = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).edit();
        editor.putBoolean("cloud_sync_guide_last_logged_in", false);
        editor.apply();
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        NovelLog.logDebug("NovelBookShelfTab", "onTabSelected");
        isShelfTabSelected = true;

        // Until data has loaded, only the selection flag changes.
        if (!this.isDataLoaded) {
            return;
        }

        updateListHeaderLayout2(false);
        refreshAdVisibility();

        checkAndRefresh();

        if (this.needsRefresh) {
            this.needsRefresh = false;
        }

        WelfareInfo welfareInfo = ShelfStore.getInstance().getWelfareInfo(this.context);
        if (welfareInfo != null) {
            ActivityData activityData = welfareInfo.actData;
            // A null actData counts as an empty type, and "show" is reported only for a non-empty
            // type.
            if (!TextUtils.isEmpty(activityData != null ? ActivityData.getType(activityData) : "")) {
                ActivityData activityData2 = welfareInfo.actData;
                ShelfEventReporter.reportShelfEvent("show", activityData2 != null ? ActivityData.getType(activityData2) : "");
            }
            SignInfo signInfo = welfareInfo.signInfo;
            if (!TextUtils.isEmpty(signInfo != null ? SignInfo.getType(signInfo) : "")) {
                SignInfo signInfo2 = welfareInfo.signInfo;
                ShelfEventReporter.reportShelfEvent("show", signInfo2 != null ? SignInfo.getType(signInfo2) : "");
            }
        }

        loadNoticeInfo();

        // new Handler() binds to the calling thread's looper. DelayedRefresh runs about 1000 ms
        // later on that thread.
        new Handler().postDelayed(new DelayedRefresh(this), 1000L);
        // An empty or unparsable stored string leaves the JSON null. A parse error is only logged,
        // and then the cache is cleared.
        String syncResultStr = AppHelper.getAppContext().getSharedPreferences("pref_new_user", 0).getString("sync_result", "");
        JSONObject syncResultJson = null;
        if (!TextUtils.isEmpty(syncResultStr)) {
            try {
                syncResultJson = new JSONObject(syncResultStr);
            } catch (Exception e) {
                NovelLog.logErrorWithTag("NovelSharedPrefHelper", e.getMessage());
            }
        }
        if (syncResultJson != null) {
            SyncCache.getInstance().save(SyncResultParser.parse(syncResultJson));
        } else {
            SyncCache.getInstance().clear();
        }

        reportShelfRecommendShow();

        reportShelfShow();
        // Uses the same rule as refreshCloudSyncGuide, so the "show" stat matches a visible guide.
        if (this.isResumed) {
            getContext();
            NovelUtils.isDisabled();
            if (ShelfStore.getInstance().getCount() > 0 && !AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_closed", false)) {
                NovelStatistics.reportStat(getStatSource(), "show", "shelf", "shelf_login", null, null, null);
            }
        }
    }

    /**
     * Records go in first, then video items whose bookId is not among them, so a record's update
     * time wins. For example, records {5:t1} and videos {5:t2, 7:t3} give pairs [5:t1, 7:t3].
     */
    public final void refreshShelfData() {
        NovelLog.logDebug("NovelBookShelfTab", "refresh()");

        ArrayList<OnlineBookInfo> bookInfos = BookDownloadDao.getInstance().getAllRecords();
        ArrayList<VideoItem> videoItems = BookDownloadDao.getInstance().getVideoItemList();

        ArrayList<ShelfIdPair> bookIds = new ArrayList<>();
        ArrayList<Long> bookIdsInOrder = new ArrayList<>();

        for (int i = 0; i < bookInfos.size(); i++) {
            OnlineBookInfo bookInfo = bookInfos.get(i);
            ShelfIdPair idPair = new ShelfIdPair();
            idPair.bookId = bookInfo.bookId;
            idPair.endTime = bookInfo.updateTime;
            bookIds.add(idPair);
            bookIdsInOrder.add(bookInfo.bookId);
        }

        for (int i = 0; i < videoItems.size(); i++) {
            VideoItem videoItem = videoItems.get(i);
            // contains only checks record ids. A book id repeated among video items is added
            // twice, and the later pair overwrites the earlier one in bookIdMap.
            if (!bookIdsInOrder.contains(videoItem.bookId)) {
                ShelfIdPair idPair = new ShelfIdPair();
                idPair.bookId = videoItem.bookId;
                idPair.endTime = videoItem.updateTime;
                bookIds.add(idPair);
            }
        }

        long[] bookIdArray = new long[bookIds.size()];

        // The field is public and could have been set to null, so it is recreated rather than
        // cleared.
        if (this.bookIdMap != null) {
            this.bookIdMap.clear();
        } else {
            this.bookIdMap = new HashMap<>();
        }

        for (int i = 0; i < bookIds.size(); i++) {
            bookIdArray[i] = bookIds.get(i).bookId;
            this.bookIdMap.put(bookIds.get(i).bookId, bookIds.get(i).endTime);
        }

        loadWelfareData2(false);
        loadShelfData();
    }

    public final void showRefreshResult(boolean success, String message) {
        if (this.pullRefreshView == null) {
            return;
        }

        // While the header is refreshing it shows the message itself. The extra message appears
        // only for a non-empty text, a selected tab and a cloud-synced login.
        if (!this.pullRefreshView.isHeaderRefreshing()) {
            if (isShelfTabSelected && NovelPrefs.isCloudSynced(NovelUtility.getLoginUid()) && !TextUtils.isEmpty(message)) {
                DebugLogger.create(this.context, message).setVisible(false);
            }
        }

        // Called on every path once pullRefreshView exists, whatever the message.
        this.pullRefreshView.refreshWithMessage(success, message);

        FrameLayout headerLayout = this.pullRefreshView.getHeaderLayout();
        if (headerLayout == null) {
            return;
        }

        // The tip is restyled after each result with the feed background, text colour and icon.
        HeaderRefreshIndicator tipView = (HeaderRefreshIndicator) headerLayout.findViewById(R.id.refresh_over_tip);
        if (tipView != null && getContext() != null) {
            tipView.setBackground(getContext().getResources().getDrawable(R.drawable.novel_feed_refresh_indicator_bg));
            tipView.setTextColor(NovelAdUtils.getResColor(R.color.feed_header_refresh_result_text_color));

            Drawable drawable = getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result);
            getContext();
            // 11 dp of padding on each side of the icon.
            int leftPadding = ScreenUtils2.dpToPixels(11.0f);
            getContext();
            int rightPadding = ScreenUtils2.dpToPixels(11.0f);

            tipView.setCompoundDrawableAt(drawable, 0, leftPadding, rightPadding);
        }
    }

    @Override
    public void onClick(View view) {
        // Login and hint both open the login screen. Close stores the closed flag, and the guide
        // refresh then removes the view.
        if (view.getId() == R.id.novel_cloud_sync_login || view.getId() == R.id.novel_cloud_sync_hint) {
            Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1004);
            intent.putExtra("LOGIN_SOURCE", "novel_yuntongbu");
            intent.addFlags(268435456);
            NetworkUtils2.startActivity(getContext(), intent);
        } else if (view.getId() == R.id.novel_cloud_sync_close) {
            SharedPreferences.Editor editor = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).edit();
            editor.putBoolean("cloud_sync_guide_closed", true);
            editor.apply();
            refreshCloudSyncGuide();
        }
        // Reported for every click, including ids handled by neither branch.
        NovelStatistics.reportStat(getStatSource(), "click", "shelf", "shelf_login", null, null, null);
    }

    private static class ShelfIdPair {
        public long bookId;
        public long endTime;

        private ShelfIdPair() {
        }
    }
}
