/*
 * Keeps the shelf's books in items and derives displayItems from them, and the rows are drawn from
 * displayItems. setItems rebuilds the display list through NovelUtils, resets group indices once
 * when highlightPirated is set, and inserts a placeholder at row 0 when a header view exists.
 * refresh and resetData remove the first display entry with status 2, run the pirated-book preload
 * check on the first entry, call refreshCache and then notify. copyFrom takes another adapter's
 * listeners, flags and collections and rebuilds from its books.
 */
package shelf.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.PriorityTask;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.novel_download.DownloadHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderDataService;
import com.bytedance.sdk.commonsdk.biz.proguard.edit.EditModeListener;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class ShelfAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<BookShelfItemInfo> items = new ArrayList<>();
    /**
     * Replaced on every setItems; when headerView is set, row 0 is a PriorityTask placeholder.
     */
    public List<ShelfItemBase> displayItems = new ArrayList<>();
    public List<ShelfItemBase> pendingItems = new ArrayList<>();
    public View emptyView;
    public ViewGroup headerView;
    public NovelBaseShelfItemView.ItemClickListener itemClickListener;
    public EditModeListener editModeListener;
    public HashMap<String, String> extras = new HashMap<>();
    public boolean editMode = false;
    public boolean highlightPirated = false;
    /**
     * Group ids already handled by reportPiratedItems, so each gid is preloaded at most once while
     * this set is kept.
     */
    public HashSet<Long> reportedIds = new HashSet<>();

    public void setItems(List<BookShelfItemInfo> items) {

        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // The list is cleared before the copy, so passing this adapter's own list, as returned by
        // getItems, leaves it empty.
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }

        displayItems = NovelUtils.buildDisplayItems(this.items);
        // The highlight is one-shot: group indices are reset to 0 and the flag is cleared, so only
        // the next rebuild is affected.
        if (highlightPirated && displayItems != null && displayItems.size() != 0) {
            for (ShelfItemBase item : displayItems) {
                if (item != null && item instanceof ShelfGroupItem) {
                    ShelfGroupItem groupItem = (ShelfGroupItem) item;
                    groupItem.setIndex(0);
                }
            }
            setHighlightPirated(false);
        }
        if (headerView != null) {
            // The placeholder is inserted after the rebuild, which is why toDataPosition subtracts
            // 1 when headerView is set.
            displayItems.add(0, new PriorityTask());
        }
        if (emptyView != null) {
            // The count includes the placeholder, so with a header set the empty view stays hidden
            // even when there are no books.
            emptyView.setVisibility(!displayItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The argument is ignored; the only effect is an exposure report through ShelfTracker.
     */
    public void refreshCache(boolean scrollToTop) {
        ShelfTracker.INSTANCE.reportExposure();
    }

    public void refresh(boolean deleteAll, boolean scrollToTop) {
        removeAddItem();
        reportPiratedItems();
        refreshCache(deleteAll);
        if (!scrollToTop) {
            notifyDataSetChanged();
        } else {
            // Every current display row is rebound in place with an empty payload list instead of
            // being treated as a whole data-set change.
            int size = displayItems != null ? displayItems.size() : 0;
            ArrayList<Object> list = new ArrayList<>();
            notifyItemRangeChanged(0, size, list);
        }
    }

    public void resetData(boolean deleteAll) {
        removeAddItem();
        reportPiratedItems();
        refreshCache(deleteAll);
        notifyDataSetChanged();
    }

    public void removeAddItem() {
        if (displayItems != null && displayItems.size() != 0) {
            int size = displayItems.size();
            // Only the first entry with status 2 is removed, and the loop returns right away, so
            // the size taken before removal is never overrun.
            for (int i = 0; i < size; i++) {
                ShelfItemBase item = displayItems.get(i);
                if (item.getStatus() == 2) {
                    displayItems.remove(item);
                    return;
                }
            }
        }
    }

    /**
     * The map is rebuilt from every group of the current user and replaces extras outright, not
     * merged into it.
     */
    public HashMap<String, String> loadExtras() {
        String uid = NovelUtility.getUid();
        extras = NovelUtils.buildKeywordMap(NovelShelfGroupDao.getInstance().getAllGroupsByUid(uid));
        return extras;
    }

    public final void reportPiratedItems() {
        if (displayItems == null || displayItems.size() == 0) {
            return;
        }

        // Only the first display entry is checked; when a header placeholder holds row 0, the
        // placeholder is what gets checked.
        ShelfItemBase shelfItemBase = displayItems.get(0);
        if (shelfItemBase != null && shelfItemBase.getStatus() == 0) {
            // Status 0 is treated as a book entry here, and the cast depends on that.
            BookShelfItemInfo bookShelfItemInfo = (BookShelfItemInfo) shelfItemBase;
            if ("pirated".equals(NovelPrefs.getBookType("" + bookShelfItemInfo.mGid))) {
                long gid = ((BookShelfItemInfo) shelfItemBase).mGid;
                if (reportedIds != null && !reportedIds.contains(gid)) {
                    // The gid is recorded before loading starts, so a later call skips it whether
                    // or not the load succeeds.
                    reportedIds.add(gid);
                    AbstractReaderData onlineBookInfo = BookDownloadDao.getInstance().getRecordByGid(String.valueOf(gid));
                    if (onlineBookInfo instanceof OnlineBookInfo) {
                        String key = ((OnlineBookInfo) onlineBookInfo).currentCid;
                        // Without a current chapter id, the catalog is preloaded; otherwise that
                        // chapter is loaded once through DownloadHelper.
                        if (TextUtils.isEmpty(key)) {
                            ReaderDataService.preloadPiratedCatalog(gid, null);
                        } else {
                            DownloadHelper.loadChapterOnce(String.valueOf(gid), key);
                        }
                    } else {
                        // A missing record, or one that is not an OnlineBookInfo, falls back to
                        // preloading the catalog.
                        ReaderDataService.preloadPiratedCatalog(gid, null);
                    }
                }
            }
        }
    }

    /**
     * Listeners, extras, pendingItems and reportedIds are shared by reference, so later changes
     * through either adapter show in both. headerView is not taken over, so the row-0 placeholder
     * depends on this adapter's own header.
     */
    public void copyFrom(ShelfAdapter other) {
        emptyView = other.emptyView;
        itemClickListener = other.itemClickListener;
        editModeListener = other.editModeListener;
        extras = other.extras;
        editMode = other.editMode;
        highlightPirated = other.highlightPirated;
        pendingItems = other.pendingItems;
        reportedIds = other.reportedIds;
        setItems(other.items);
    }

    /**
     * Returns the live list, so edits made through it are only reflected after the next setItems.
     */
    public List<BookShelfItemInfo> getItems() {
        return items;
    }

    public void setEditListener(EditModeListener listener) {
        editModeListener = listener;
    }

    /** The display position of a row without the header placeholder, which takes row 0. */
    public int toDataPosition(int position) {
        // With a header set, display row 3 is data position 2, and row 0 gives -1.
        return headerView != null ? position - 1 : position;
    }

    public void setHighlightPirated(boolean highlight) {
        highlightPirated = highlight;
    }
}
