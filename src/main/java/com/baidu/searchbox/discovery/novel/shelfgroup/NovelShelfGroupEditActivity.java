package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.DeleteClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.EditActionClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.EditActivityFinisher;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.GroupDeleteConfirmListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.GroupEditSlideListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.GroupListSaveTask;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.GroupSelectConfirmListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ItemClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.SelectToggleListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The edit of a shelf group's books ("group_id", "edit_mode"). MODE_GROUP: the group's books, to
 * move out of the group or delete from the shelf. MODE_SELECT: the shelf's books outside the
 * group, to put into it; the confirm answers result 102 with the group id and the count.
 */
public class NovelShelfGroupEditActivity extends HostActivity {
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_EDIT_MODE = "edit_mode";
    public static final int MODE_GROUP = 0;
    public static final int MODE_SELECT = 1;

    public String groupId;
    public int editMode;
    public LinearLayout container;
    public TextView selectAllView;
    public final List<BookShelfItemInfo> items = new ArrayList<>();
    /** The gids (as the group stores them) of the checked books. */
    public final List<String> selectedItems = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        editMode = getIntent().getIntExtra(EXTRA_EDIT_MODE, MODE_GROUP);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topBar = new LinearLayout(this, null, 0, R.style.NovelShelfBar);
        TextView close = new TextView(this, null, 0, R.style.NovelShelfBarButton);
        close.setText("×");
        close.setOnClickListener(v -> finish());
        selectAllView = new TextView(this, null, 0, R.style.NovelShelfBarButton);
        selectAllView.setText(android.R.string.selectAll);
        selectAllView.setOnClickListener(new SelectToggleListener(this));
        topBar.addView(close);
        topBar.addView(selectAllView);
        ScrollView scroll = new ScrollView(this);
        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(container);
        LinearLayout bottomBar = new LinearLayout(this, null, 0, R.style.NovelShelfBar);
        if (editMode == MODE_SELECT) {
            TextView confirm = new TextView(this, null, 0, R.style.NovelShelfActionButton);
            confirm.setText(android.R.string.ok);
            GroupSelectConfirmListener confirmListener = new GroupSelectConfirmListener(this);
            // The books are in the group before the screen answers and closes.
            confirm.setOnClickListener(v -> saveSelection(() -> confirmListener.onClick(v)));
            bottomBar.addView(confirm);
        } else {
            TextView moveOut = new TextView(this, null, 0, R.style.NovelShelfActionButton);
            moveOut.setText("移出分组");
            moveOut.setOnClickListener(new EditActionClickListener(this));
            TextView delete = new TextView(this, null, 0, R.style.NovelShelfActionButton);
            delete.setText(R.string.novel_del_from_shelf);
            delete.setOnClickListener(new DeleteClickListener(this));
            bottomBar.addView(moveOut);
            bottomBar.addView(delete);
        }
        root.addView(topBar);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bottomBar);
        setContentView(root);
        loadItems();
    }

    /** Reads the rows in the background: the group's books, or the shelf's books outside it. */
    public void loadItems() {
        new Thread(() -> {
            List<BookShelfItemInfo> list;
            if (editMode == MODE_SELECT) {
                list = new ArrayList<>();
                NovelShelfGroup group = NovelShelfGroupDao.getInstance().getGroupByGroupId(groupId);
                List<String> inGroup = group == null || TextUtils.isEmpty(group.gidList)
                        ? new ArrayList<>() : Arrays.asList(group.gidList.split(";"));
                Map<String, String> types = NovelPrefs.loadStringMap("novel_book_type_map");
                for (OnlineBookInfo book : BookDownloadDao.getInstance().getAllRecords()) {
                    if (!inGroup.contains(String.valueOf(book.gid))) {
                        list.add(ShelfManager.getInstance().toBookShelfItem(book, types));
                    }
                }
            } else {
                list = ShelfGroupManager.getInstance().getGroupEntries(groupId);
            }
            mainHandler.post(() -> showItems(list));
        }, "shelf-group-edit-load").start();
    }

    public void showItems(List<BookShelfItemInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        container.removeAllViews();
        for (BookShelfItemInfo item : items) {
            NovelLinearBookShelfItemView row = new NovelLinearBookShelfItemView(this);
            row.bindItem(item);
            row.setOnClickListener(new ItemClickListener(this));
            container.addView(row);
        }
        refreshSelection();
        int distance = getResources().getDisplayMetrics().heightPixels / 4;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new GroupEditSlideListener(this, distance));
        animator.start();
    }

    /** Rows show their check; select all is on when every row is checked. */
    public void refreshSelection() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            row.setSelected(selectedItems.contains(String.valueOf(items.get(i).mGid)));
            row.setAlpha(row.isSelected() ? 1f : 0.6f);
        }
        selectAllView.setSelected(!items.isEmpty() && selectedItems.size() == items.size());
    }

    /**
     * MODE_SELECT's confirm: the checked books move into this group (out of any other), then done
     * runs on the main thread.
     */
    public void saveSelection(Runnable done) {
        List<String> ids = new ArrayList<>(selectedItems);
        new Thread(() -> {
            if (!ids.isEmpty()) {
                ShelfGroupManager.getInstance().assignBooks(groupId, ids);
            }
            mainHandler.post(done);
        }, "shelf-group-save").start();
    }

    /** A row's click checks or unchecks its book. */
    public static void toggleItem(NovelShelfGroupEditActivity activity, View view) {
        int index = activity.container.indexOfChild(view);
        if (index < 0) {
            return;
        }
        String gid = String.valueOf(activity.items.get(index).mGid);
        if (!activity.selectedItems.remove(gid)) {
            activity.selectedItems.add(gid);
        }
        activity.refreshSelection();
    }

    /** Checks every book, or none. */
    public static void setAllSelected(NovelShelfGroupEditActivity activity, boolean all) {
        activity.selectedItems.clear();
        if (all) {
            for (BookShelfItemInfo item : activity.items) {
                activity.selectedItems.add(String.valueOf(item.mGid));
            }
        }
        activity.refreshSelection();
    }

    /** Moves the checked books out of the group, back onto the shelf, and closes. */
    public static void moveOutSelected(NovelShelfGroupEditActivity activity) {
        if (activity.selectedItems.isEmpty()) {
            return;
        }
        GroupListSaveTask save = new GroupListSaveTask(activity, new ArrayList<>(activity.selectedItems));
        new Thread(() -> {
            save.run();
            activity.mainHandler.post(new EditActivityFinisher(activity));
        }, "shelf-group-move-out").start();
    }

    /** Asks before deleting the checked books; nothing is asked while none is checked. */
    public static void askDeleteSelected(NovelShelfGroupEditActivity activity) {
        if (activity.selectedItems.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.novel_del_from_shelf)
                .setPositiveButton(android.R.string.ok, new GroupDeleteConfirmListener(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Deletes the checked books from the shelf (and so from the group) and closes. */
    public static void confirmDelete(NovelShelfGroupEditActivity activity) {
        List<String> ids = new ArrayList<>(activity.selectedItems);
        List<Long> gids = new ArrayList<>();
        for (String id : ids) {
            gids.add(Long.parseLong(id));
        }
        new Thread(() -> {
            ShelfGroupManager.getInstance().removeBooks(activity.groupId, ids);
            BookDownloadDao.getInstance().markBooksDeleted(gids, true, false);
            activity.mainHandler.post(new EditActivityFinisher(activity));
        }, "shelf-group-delete").start();
    }

    public static int QiQƭQiQЃƭ(NovelShelfGroupEditActivity activity) {
        return activity.editMode;
    }

    public static int getEditMode(NovelShelfGroupEditActivity activity) {
        return activity.editMode;
    }

    public static View getSelectAllView(NovelShelfGroupEditActivity activity) {
        return activity.selectAllView;
    }

    public static List<String> getSelectedItems(NovelShelfGroupEditActivity activity) {
        return activity.selectedItems;
    }

    public static String getCurrentGroupId(NovelShelfGroupEditActivity activity) {
        return activity.groupId;
    }

    public static ViewGroup getContainer(NovelShelfGroupEditActivity activity) {
        return activity.container;
    }
}
