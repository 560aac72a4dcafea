package com.baidu.searchbox.discovery.novel.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.collection.ViewList;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.ShelfTextFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfIcon;
import com.bytedance.sdk.commonsdk.biz.proguard.group.ShelfGroupHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.ShelfAdapterListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.NovelReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ShelfShortcutHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.resource.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.scroll.ShelfScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfbook.ShelfBookItem;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfbook.ShelfStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf2.ShelfLayoutController;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StatValueUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import novel.base.lib.download.DownloadTask;
import novel.base.lib.ui.shelf.adapter.ShelfDataSource;
import shelf.adapter.HeaderFooterAdapter;
import novel.base.lib.ui.widget.toast.DebugLogger;

/**
 * Bookshelf tab: applies day and night colours, handles the shelf menu, opens local books, and
 * releases handlers, receivers and adapters in onDestroy.
 */
public class NovelBookShelfTab extends NovelTab implements FreeInfoListener,
        NovelBaseShelfItemView.OnShelfItemListener,
        View.OnClickListener, ShelfScrollHelper.ScrollListener,
        FragmentCallbacks,
        NovelShelfListHeadView.HeadViewListener {
    /**
     * Message code that makes refreshGroupedItem skip resuming download tasks.
     */
    private static final int MSG_DISPATCH_PENDING_DOWNLOADS = 193;

    public Context context;

    public LinearLayout cloudSyncGuideView;
    /**
     * Static, so it outlives any one tab instance; volatile so other threads see updates.
     * onDestroy resets it to false.
     */
    public static volatile boolean isShelfTabSelected = false;

    public FrameLayout footerLayout;

    public Handler backgroundHandler = new ShelfUiHandler(this);

    public LinearLayout contentLayout;

    public NovelContainerImageView emptyBackgroundView;
    public ImageView emptyImageView;
    public TextView emptyTextView;

    public BdBaseImageView coverImage;

    public BdBaseImageView placeholderImageView;

    public BdBaseImageView maleIcon;

    public BdBaseImageView femaleIcon;

    public TextView followYourHeartText;

    public TextView boyLoveText;

    public TextView countText;

    public TextView shelfHintText;

    public TextView footerTextView;

    public RecyclerView shelfRecyclerView;

    public BdPagerTabHost tabHost;

    public boolean receiverRegistered;

    public ShelfLayoutController dataManager;

    public NovelShelfListHeadView headView;

    public View loginRemindView;

    public ShelfDataSource adapter;

    public DownloadTaskStore downloadTaskStore;

    public Handler downloadHandler = new ShelfMessageHandler(this);

    /**
     * Holds the last applied theme: -1 before the first call, then 1 for night and 0 for day.
     * Starting at -1 means the first onNightModeChanged call always applies colours.
     */
    public int editState = -1;

    @Override
    @SuppressLint("PrivateResource")
    public void onNightModeChanged(boolean isNightMode) {
        // The same mode applied twice is a no-op, so repeated notifications do not restyle or
        // refresh the list.
        if (editState == (isNightMode ? 1 : 0)) {
            return;
        }
        editState = isNightMode ? 1 : 0;
        updateListHeaderLayout2(false);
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

        if (coverImage != null) {
            coverImage.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_ranking));
        }

        if (placeholderImageView != null) {
            placeholderImageView.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_sort));
        }

        if (footerLayout != null) {
            footerLayout.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC9));
        }

        if (cloudSyncGuideView != null) {
            if (loginRemindView != null) {
                // The cast requires novel_bg_shelf_login_remind to resolve to a GradientDrawable;
                // any other drawable type throws ClassCastException here.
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

        // Refreshing after the recolour makes the list items redraw in the new theme as well.
        if (adapter != null) {
            adapter.refreshData(true);
        }
        if (headView != null) {
            headView.updateTheme();
        }
    }

    public final void refreshGroupedItem(VideoItem item, int message) {
        // playCount serves as the book id here; zero or negative ids are never looked up.
        if (item.playCount > 0L) {
            int index = getPositionById(item.playCount);
            // -1 means no shelf item has this id, so nothing changes.
            if (index != -1) {
                ShelfDataSource adapter = this.adapter;
                if (adapter != null) {
                    // The item at this position must be a ShelfBookItem, or the cast throws.
                    ShelfBookItem resource = (ShelfBookItem) adapter.getItems().get(index);
                    // Status is set before the refresh so the redrawn row shows it.
                    resource.mDownloadStatus = 2;
                    this.adapter.refreshData(true);
                    // Only callers passing a different message code resume the download tasks for
                    // this id; MSG_DISPATCH_PENDING_DOWNLOADS skips it.
                    if (message != MSG_DISPATCH_PENDING_DOWNLOADS) {
                        downloadTaskStore.resumeTasks(item.playCount);
                    }
                }
            }
        }
    }

    /**
     * The switch uses enum ordinals, so reordering the enum constants changes which action runs.
     * Only the edit and create-group entries notify ShelfTracker.
     */
    @Override
    public void onFreeInfo(ShelfIcon icon) {
        // Menu entries by position: 0 edit shelf, 3 desktop shortcut, 4 create group
        switch (icon.item.ordinal()) {
            case 0:
                ShelfTracker.INSTANCE.onMenuClick();
                startEditActivity(false, -1L, 0);
                ShelfStatistics.reportNovelAction("click", "edit");
                NovelUtils.reportAction(getStatSource(), "click", "shelf", "shelf_edit", null, null, null);
                break;
            case 4:
                ShelfTracker.INSTANCE.onMenuClick();
                ShelfGroupHelper.createGroup(context, 0);
                NovelUtils.reportAction(getStatSource(), "click", "shelf", "create_group_menu", null, null, null);
                break;
            case 3:
                ShelfShortcutHelper.addShortcutToDesktop(getContext());
                ShelfStatistics.reportNovelAction("click", "popmenushortcut");
                break;
            default:
                break;
        }
    }

    public final void openLocalBook(VideoItem item) {
        // A null item or null file path does nothing, with no message shown.
        if (item != null && item.status != null) {
            File localFile = new File(item.status);
            // Storage must be mounted before the file checks run; otherwise the no-sdcard message
            // is shown instead of init-fail.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                DebugLogger.show(context, R.string.novel_common_no_sdcard).dismiss(false);
            } else if (!localFile.exists() || !localFile.isFile() || !localFile.canRead()) {
                DebugLogger.show(context, R.string.novel_init_fail).dismiss(false);
            } else {
                String u = String.valueOf(item.groupId);
                String title = ShelfTextFormatter.format((item.title));
                int type = item.type;
                String author = item.author;
                String path = Uri.fromFile(localFile).getPath();
                // Fields are remapped: rating becomes the size, playCount the mtime, and
                // item.context the mime type, while getExtra() fills extra.
                long size = item.rating;
                long mtime = item.playCount;
                String extra = item.context;

                DownloadTask downloadTask = new DownloadTask(u, title, type, author, null, path, size, mtime);
                downloadTask.extra = item.getExtra();
                downloadTask.mimeType = extra;
                downloadTask.key = downloadTask.buildKey();
                // getContext() must be an Activity, since the next line casts it. Passing 0, 0 to
                // overridePendingTransition turns off the open animation.
                NovelReaderManager.getInstance().addLocalBook(getContext(), downloadTask, false);
                ((Activity) getContext()).overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending messages are dropped first so no queued work runs on a tab being torn down.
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
        // With no adapter, book and ungrouped counts are reported as 0.
        if (adapter != null) {
            if (adapter.getItems() != null) {
                bookCount = adapter.getItems().size();
            }
            HeaderFooterAdapter headerFooterAdapter = this.adapter;
            ViewList<View> footerViews = headerFooterAdapter.footerViews;
            // Ungrouped count is data rows plus headers plus footers minus groups. For example, 10
            // data rows, 1 header, 1 footer and 3 groups give 10 + 2 - 3 = 9.
            ungroupedCount = headerFooterAdapter.getDataCount()
                    + (headerFooterAdapter.getHeaderCount() + (footerViews != null ? footerViews.size() : 0))
                    - groupCount;
        }
        param.put("group_quantity", "" + groupCount);
        NovelUtils.reportAction(getStatSource(), "click", "shelf", "group_quantity",
                StatValueUtils.valueOf(groupCount, ""), null, null);
        param.clear();
        param.put("book_quantity", "" + bookCount);
        NovelUtils.reportAction(getStatSource(), "click", "shelf", "book_quantity",
                StatValueUtils.valueOf(bookCount, ""), null, null);
        param.clear();
        param.put("ungrouped_book_quantity", "" + ungroupedCount);
        NovelUtils.reportAction(getStatSource(), "click", "shelf", "ungrouped_book_quantity",
                StatValueUtils.valueOf(ungroupedCount, ""), null, null);

        // The flag guards against unregistering a receiver that was never registered, which throws
        // IllegalArgumentException. Clearing it keeps a second call from unregistering again.
        if (receiverRegistered && getContext() != null) {
            getContext().unregisterReceiver(shelfReceiver);
            receiverRegistered = false;
        }
        contentLayout = null;
        isShelfTabSelected = false;
        if (dataManager != null) {
            // Items and listener are cleared and the change is notified before the adapter
            // reference is dropped, so bound views let go of the data and the callback.
            if (dataManager.listAdapter != null) {
                dataManager.listAdapter.setItems((List) null);
                dataManager.listAdapter.setItemListener((ShelfAdapterListener) null);
                dataManager.listAdapter.notifyDataSetChanged();
                dataManager.listAdapter = null;
            }
            if (dataManager.gridAdapter != null) {
                dataManager.gridAdapter.setItems((List) null);
                dataManager.gridAdapter.setItemListener((ShelfAdapterListener) null);
                dataManager.gridAdapter.notifyDataSetChanged();
                dataManager.gridAdapter = null;
            }
            dataManager.currentAdapter = null;
        }
        footerLayout = null;
        CacheFactory.getInstance().unregister(this);
        CacheFactory.getInstance().unregister(this);
        if (dataManager != null) {
            dataManager.setEditListener(null);
            dataManager = null;
        }

        AppInfo2.unregister(this);
    }
}
