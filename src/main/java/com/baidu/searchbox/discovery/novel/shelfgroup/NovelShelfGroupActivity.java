package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.GroupRecommendClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RemoveSuccessCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemSelectionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A shelf group's screen: the group's books (a tap opens one), the group's name (a tap renames
 * it, in the create-group screen), adding shelf books, the edit of its books and the group's
 * delete. The
 * group comes by id ("group_id") and name ("group_name"); an id the database does not know is
 * looked up again by the name.
 */
public class NovelShelfGroupActivity extends HostActivity
        implements NovelBaseShelfItemView.ItemClickListener {
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_GROUP_NAME = "group_name";

    public String groupId;
    public String groupName;
    public RecyclerView listView;
    public TextView emptyView;
    public TextView titleView;
    public TextView manageView;
    public BookListAdapter adapter;
    /** The gids of the books shown, as the group stores them. */
    public List<String> bookIds;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        groupName = intent.getStringExtra(EXTRA_GROUP_NAME);
        setContentView(R.layout.novel_shelf_group_activity);
        TextView back = findViewById(R.id.novel_shelf_group_back);
        back.setText("<");
        back.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.novel_shelf_group_title);
        titleView.setText(groupName);
        titleView.setOnClickListener(new ShelfGroupClickListener(this));
        manageView = findViewById(R.id.novel_shelf_group_manage);
        manageView.setText(R.string.novel_shelf_pop_menu_edit);
        manageView.setOnClickListener(v -> AdUtils.openGroupEdit(this, groupId, NovelShelfGroupEditActivity.MODE_GROUP));
        TextView addBooksView = findViewById(R.id.novel_shelf_group_add);
        addBooksView.setText("+");
        addBooksView.setOnClickListener(v -> AdUtils.openGroupEdit(this, groupId, NovelShelfGroupEditActivity.MODE_SELECT));
        TextView deleteView = findViewById(R.id.novel_shelf_group_delete);
        deleteView.setText("删除分组");
        deleteView.setOnClickListener(v -> ShelfGroupManager.getInstance().updateGroup(groupId, new RemoveSuccessCallback(this)));
        listView = findViewById(R.id.novel_shelf_group_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookListAdapter(this);
        listView.setAdapter(adapter);
        emptyView = findViewById(R.id.novel_shelf_group_empty);
        emptyView.setText(R.string.novel_shelf_group_recom_desc);
        emptyView.setOnClickListener(new GroupRecommendClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBooks();
    }

    /** Reads the group's books in the background and shows them (or the empty view). */
    public void loadBooks() {
        new Thread(() -> {
            if (!NovelShelfGroupDao.getInstance().hasGroup(groupId)) {
                com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup group =
                        NovelShelfGroupDao.getInstance().getGroupByName(groupName);
                if (group != null) {
                    groupId = group.groupId;
                }
            }
            String name = NovelShelfGroupDao.getInstance().getGroupNameByGroupId(groupId);
            List<BookShelfItemInfo> entries = ShelfGroupManager.getInstance().getGroupEntries(groupId);
            mainHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                if (!TextUtils.isEmpty(name)) {
                    groupName = name;
                    titleView.setText(name);
                }
                onBooksLoaded(entries);
            });
        }, "shelf-group-load").start();
    }

    /** Shows the books; edit is offered once the group holds two books or more. */
    public void onBooksLoaded(List<BookShelfItemInfo> list) {
        if (list != null && list.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            bookIds = toBookIds(list);
            setManageEnabled(bookIds != null && bookIds.size() >= 2);
        } else {
            showEmpty();
        }
    }

    public void showEmpty() {
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
        bookIds = new ArrayList<>();
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        setManageEnabled(false);
    }

    public void setManageEnabled(boolean enabled) {
        manageView.setEnabled(enabled);
        manageView.setAlpha(enabled ? 1f : 0.4f);
    }

    public List<String> toBookIds(List<BookShelfItemInfo> list) {
        List<String> ids = new ArrayList<>();
        for (BookShelfItemInfo item : list) {
            ids.add(String.valueOf(item.mGid));
        }
        return ids;
    }

    /** A tap on a book: the global-voice check first, then the book opens (ShelfItemSelectionCallback). */
    @Override
    public void onItemClick(NovelBaseShelfItemView view, ShelfItemBase item) {
        if (item instanceof BookShelfItemInfo) {
            GlobalTtsUtils.checkGlobalTtsSupport(new ShelfItemSelectionCallback(this, (BookShelfItemInfo) item), true);
        }
    }

    /** Opens the recommended books group (the group the shelf creates for recommended books). */
    public static void showRecommendGroups(NovelShelfGroupActivity activity) {
        new Thread(() -> {
            ShelfGroupManager.getInstance().createRecommendGroupIfAbsent();
            String name = activity.getString(R.string.novel_shelf_group_recom_name);
            activity.mainHandler.post(() -> AdUtils.openShelfGroup(activity, name, null, false, 0, 0));
        }, "shelf-group-recommend").start();
    }

    /** Opens a local (file) book of the group. */
    public static void openLocalBook(NovelShelfGroupActivity activity, VideoItem item) {
        AdUtils.openLocalBook(activity, item);
    }

    /** Opens an online book of the group in the reader. */
    public static void openOnlineBook(NovelShelfGroupActivity activity, OnlineBookInfo book) {
        AdUtils.openOnlineBook(activity, book);
    }

    public void notifyItemAdded(long itemId) {
        loadBooks();
    }

    public void notifyItemRemoved(long itemId) {
        loadBooks();
    }

    public void onItemSelected(long id) {
        adapter.notifyDataSetChanged();
    }

    public void onItemDeselected(long id) {
        adapter.notifyDataSetChanged();
    }

    public static String getGroupId(NovelShelfGroupActivity activity) {
        return activity.groupId;
    }

    public static void setGroupId(NovelShelfGroupActivity activity, String groupId) {
        activity.groupId = groupId;
    }

    public static String getGroupKey(NovelShelfGroupActivity activity) {
        return activity.groupId;
    }

    public static void setGroupKey(NovelShelfGroupActivity activity, String groupKey) {
        activity.groupId = groupKey;
    }

    public static String getGroupName(NovelShelfGroupActivity activity) {
        return activity.groupName;
    }

    public static Context getActivityContext(NovelShelfGroupActivity activity) {
        return activity;
    }

    public static String qefKWƿqefKWրƿ(NovelShelfGroupActivity activity) {
        return activity.groupId;
    }

    public static String DjZHgǅDjZHgऋǅ(NovelShelfGroupActivity activity) {
        return activity.groupName;
    }

    /** After the rename screen opens: the title is read again when this screen comes back. */
    public static void refreshTitle(NovelShelfGroupActivity activity) {
        activity.titleView.setText(activity.groupName);
    }

    public static View getListView(NovelShelfGroupActivity activity) {
        return activity.listView;
    }

    public static View getEmptyView(NovelShelfGroupActivity activity) {
        return activity.emptyView;
    }

    public static BookListAdapter getAdapter(NovelShelfGroupActivity activity) {
        return activity.adapter;
    }

    public static List<String> toBookIds(NovelShelfGroupActivity activity, List<BookShelfItemInfo> list) {
        return activity.toBookIds(list);
    }

    public static void setBookIds(NovelShelfGroupActivity activity, List<String> ids) {
        activity.bookIds = ids;
    }

    public static List<String> getBookIds(NovelShelfGroupActivity activity) {
        return activity.bookIds;
    }

    public static void setManageEnabled(NovelShelfGroupActivity activity, boolean enabled) {
        activity.setManageEnabled(enabled);
    }

    public static void showEmpty(NovelShelfGroupActivity activity) {
        activity.showEmpty();
    }

    /** The group's books as shelf rows. */
    public static class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final NovelShelfGroupActivity activity;
        public final List<BookShelfItemInfo> items = new ArrayList<>();

        public BookListAdapter(NovelShelfGroupActivity activity) {
            this.activity = activity;
        }

        /** Replaces the rows. */
        public void setItems(List<BookShelfItemInfo> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NovelLinearBookShelfItemView row = new NovelLinearBookShelfItemView(parent.getContext());
            row.itemClickListener = activity;
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((NovelLinearBookShelfItemView) holder.itemView).bindItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
