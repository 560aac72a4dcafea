package app.reader.scroll;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.reader2.AddListDataRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ChapterLoadContext;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.InsertPagesTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ListItemRemoveTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.NotifyItemChangedTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ResetListRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.feed.holder.AdViewHolder;
import app.feed.holder.BaseViewHolder;
import app.feed.holder.TextPageViewHolder;
import app.reader.model.ChapterItem;
import reader.data.page.content.item.ItemType;

/**
 * The rows of the scrolling reader: the loaded pages of consecutive chapters in reading order,
 * with ad pages, book recommendations every {@link #chapterGap} chapters and a loading row at
 * either end. Rows are added and removed on the main thread (the tasks it posts).
 */
public class ChapterList extends RecyclerView.Adapter<BaseViewHolder> {
    /** The rows; the same list under each name the callers use. */
    public final CopyOnWriteArrayList<ChapterItem> items = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<ChapterItem> chapters = items;
    public final CopyOnWriteArrayList<ChapterItem> dataList = items;
    public final CopyOnWriteArrayList<ChapterItem> mItems = items;
    /** The row that was last changed in place (the current page). */
    public ChapterItem currentItem;
    public ChapterItem item;
    /** The loading row while it is in the list. */
    public ChapterItem placeholderItem;
    public ChapterItem pendingItem;
    /** Chapters between two book recommendations; 0 shows none. */
    public int chapterGap;
    /** Set once the reader was closed: no error page is shown any more. */
    public boolean d;
    public boolean initialized;
    public boolean loaded;
    public int currentChapterIndex = -1;
    public int firstChapterIndex = -1;
    public FooterState footerState = FooterState.remove;
    public Runnable readyListener;

    /** Ad and banner rows hold the ad's view; every other row is a text page. */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.AD.ordinal() || viewType == ItemType.BANNER.ordinal()) {
            return new AdViewHolder(parent);
        }
        return new TextPageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        ChapterItem row = getItem(position);
        return row == null || row.type == null ? 0 : row.type.ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ChapterItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int positionOf(ChapterItem chapterItem) {
        return chapterItem == null ? -1 : items.indexOf(chapterItem);
    }

    public int indexOfItem(ChapterItem chapterItem) {
        return positionOf(chapterItem);
    }

    /** The first row of the chapter with this id. */
    public ChapterItem findItemById(String chapterId) {
        for (ChapterItem row : items) {
            if (row != null && chapterId != null && chapterId.equals(row.chapterId)) {
                return row;
            }
        }
        return null;
    }

    public ChapterItem getChapterItem(String chapterId) {
        return findItemById(chapterId);
    }

    /** Where the chapter id stands in the given order of chapter ids, or -1. */
    public int indexOfChapter(List<String> chapterIds, String chapterId) {
        return chapterIds == null ? -1 : chapterIds.indexOf(chapterId);
    }

    public boolean containsChapter(int chapterIndex) {
        for (ChapterItem row : items) {
            if (row != null && row.type != ItemType.FOOTER && row.chapterIndex == chapterIndex) {
                return true;
            }
        }
        return false;
    }

    /** The row before which a chapter's pages go: before the first later chapter, else the end. */
    public int findInsertPosition(ChapterItem first) {
        if (first == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            ChapterItem row = items.get(i);
            if (row != null && row.type != ItemType.FOOTER && row.chapterIndex > first.chapterIndex) {
                return i;
            }
        }
        int end = items.size();
        if (end > 0 && items.get(end - 1) != null && items.get(end - 1).type == ItemType.FOOTER) {
            end--;
        }
        return end;
    }

    /** The row shown at the top of the list. */
    public ChapterItem a(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return getItem(0);
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        return getItem(Math.max(0, first));
    }

    /** Adds a loaded chapter's pages (posted to the main thread). */
    public void a(List list, ChapterLoadContext context) {
        if (list == null || list.isEmpty()) {
            return;
        }
        post(new AddListDataRunnable(this, list, context));
    }

    public void addListData(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        post(new InsertPagesTask(this, list));
    }

    public void appendChapters(List list) {
        addListData(list);
    }

    /** Replaces all rows with the list. */
    public void resetListData(List list) {
        post(new ResetListRunnable(this, list));
    }

    public void setData(List list) {
        int size = items.size();
        items.clear();
        if (list != null) {
            for (Object row : list) {
                if (row instanceof ChapterItem) {
                    items.add((ChapterItem) row);
                }
            }
        }
        loaded = false;
        initialized = false;
        if (size > 0 || !items.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setPageList(List list) {
        setData(list);
    }

    /** Puts the reloaded pages of a chapter in place of its old ones. */
    public void updatePages(List list) {
        if (list == null || list.isEmpty() || !(list.get(0) instanceof ChapterItem)) {
            return;
        }
        int chapterIndex = ((ChapterItem) list.get(0)).chapterIndex;
        int position = -1;
        for (int i = items.size() - 1; i >= 0; i--) {
            ChapterItem row = items.get(i);
            if (row != null && row.chapterIndex == chapterIndex && row.type == ItemType.TEXT) {
                items.remove(i);
                position = i;
            }
        }
        if (position < 0) {
            position = findInsertPosition((ChapterItem) list.get(0));
        }
        for (Object row : list) {
            items.add(position++, (ChapterItem) row);
        }
        notifyDataSetChanged();
    }

    public void setChapters(List list) {
        setData(list);
    }

    public void a(UpdateAction action) {
        if (action == UpdateAction.remove) {
            post(new ListItemRemoveTask(this));
        } else {
            addPendingRow(0);
        }
    }

    public void applyAction(ScrollAction action) {
        applyScrollAction(action);
    }

    public void applyScrollAction(ScrollAction action) {
        if (action == ScrollAction.remove) {
            post(new ListItemRemoveTask(this));
        } else {
            addPendingRow(items.size());
        }
    }

    public void setFooterState(FooterState state) {
        footerState = state;
        if (state == FooterState.remove) {
            post(new ListItemRemoveTask(this));
        } else if (pendingItem == null || !items.contains(pendingItem)) {
            addPendingRow(items.size());
        } else {
            notifyItemChanged(items.indexOf(pendingItem));
        }
    }

    private void addPendingRow(int position) {
        if (pendingItem != null && items.contains(pendingItem)) {
            return;
        }
        ChapterItem row = new ChapterItem();
        row.type = ItemType.FOOTER;
        row.chapterIndex = -1;
        pendingItem = row;
        placeholderItem = row;
        items.add(Math.min(position, items.size()), row);
        notifyItemInserted(items.indexOf(row));
    }

    /** Puts an ad page in at the row position. */
    public void insertAdPage(int position) {
        if (position < 0 || position > items.size()) {
            return;
        }
        ChapterItem previous = getItem(position - 1);
        ChapterItem ad = new ChapterItem();
        ad.type = ItemType.AD;
        if (previous != null) {
            ad.chapterIndex = previous.chapterIndex;
            ad.chapterId = previous.chapterId;
        }
        items.add(position, ad);
        notifyItemInserted(position);
    }

    /** Whether a row may go in at the position (a text page of a chapter stands there). */
    public boolean canInsertAt(int position) {
        ChapterItem row = getItem(position);
        return row != null && row.type == ItemType.TEXT;
    }

    /** Puts the operating banner row in at the top, once. */
    public void insertBanner() {
        for (ChapterItem row : items) {
            if (row != null && row.type == ItemType.BANNER) {
                return;
            }
        }
        ChapterItem first = getItem(0);
        ChapterItem banner = new ChapterItem();
        banner.type = ItemType.BANNER;
        if (first != null) {
            banner.chapterIndex = first.chapterIndex;
            banner.chapterId = first.chapterId;
        }
        items.add(0, banner);
        notifyItemInserted(0);
    }

    /** Whether the previous recommendation can move behind the chapters now loaded. */
    public boolean canRefreshRecommend(List<ChapterItem> chapterItems) {
        return chapterGap > 0 && chapterItems != null && !chapterItems.isEmpty();
    }

    /** Puts a book recommendation after the last page of the chapter at that place in the list. */
    public void insertRecommend(List<ChapterItem> chapterItems, int index) {
        if (chapterItems == null || index < 0 || index >= chapterItems.size()) {
            return;
        }
        ChapterItem chapter = chapterItems.get(index);
        int last = -1;
        for (int i = 0; i < items.size(); i++) {
            ChapterItem row = items.get(i);
            if (row != null && row.chapterId != null && row.chapterId.equals(chapter.chapterId)) {
                if (row.type == ItemType.BOOKS_RECOMMEND) {
                    return;
                }
                last = i;
            }
        }
        if (last < 0) {
            return;
        }
        ChapterItem recommend = new ChapterItem();
        recommend.type = ItemType.BOOKS_RECOMMEND;
        recommend.chapterId = chapter.chapterId;
        recommend.chapterIndex = chapter.chapterIndex;
        items.add(last + 1, recommend);
        notifyItemInserted(last + 1);
    }

    /** Moves the recommendation after the chapter at endIndex to the last chapter loaded. */
    public static void refreshPreviousRecommend(ChapterList list, List<ChapterItem> chapterItems, int endIndex) {
        if (chapterItems == null || chapterItems.isEmpty()) {
            return;
        }
        ChapterItem end = endIndex >= 0 && endIndex < chapterItems.size() ? chapterItems.get(endIndex) : null;
        List<ChapterItem> old = new ArrayList<>();
        for (ChapterItem row : list.items) {
            if (row != null && row.type == ItemType.BOOKS_RECOMMEND && end != null
                    && end.chapterId != null && end.chapterId.equals(row.chapterId)) {
                old.add(row);
            }
        }
        for (ChapterItem row : old) {
            int index = list.items.indexOf(row);
            if (index >= 0) {
                list.items.remove(index);
                list.notifyItemRemoved(index);
            }
        }
        list.insertRecommend(chapterItems, chapterItems.size() - 1);
    }

    /** Keeps the index of the first chapter of the batch just loaded. */
    public static void recordChapterIndex(ChapterList list, int chapterIndex) {
        list.firstChapterIndex = chapterIndex;
    }

    public static void setCurrentChapter(ChapterList list, int chapterIndex) {
        list.currentChapterIndex = chapterIndex;
    }

    public void markLoaded() {
        loaded = true;
    }

    public void onFirstDataLoaded() {
        initialized = true;
        loaded = true;
    }

    /** Refreshes the row currently read. */
    public void refreshTop() {
        post(new NotifyItemChangedTask(this));
    }

    /** Places the book recommendations for the chapters now loaded. */
    public void refreshBottom() {
        post(new Logger2(this));
    }

    public void updateVisibleChapters() {
        refreshBottom();
    }

    public void notifyReadyListener() {
        if (readyListener != null) {
            readyListener.run();
        }
    }

    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    private static void post(Runnable task) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
