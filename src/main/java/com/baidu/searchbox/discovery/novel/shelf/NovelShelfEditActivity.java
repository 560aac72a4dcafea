package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.DialogDismissListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfAnimationUpdateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfDeleteClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfEditCloseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfSelectClickListener;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shelf's edit screen: the shelf books with a check each, select all, and delete of the
 * checked books after a confirm dialog. The top and bottom bars slide in when it opens.
 */
public class NovelShelfEditActivity extends HostActivity {
    public LinearLayout topBar;
    public FrameLayout contentLayout;
    public LinearLayout bottomBar;
    public TextView selectAllView;
    public TextView deleteView;
    public EditAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_shelf_edit_activity);
        topBar = findViewById(R.id.novel_shelf_edit_top_bar);
        findViewById(R.id.novel_shelf_edit_close).setOnClickListener(new ShelfEditCloseListener(this));
        contentLayout = findViewById(R.id.novel_shelf_edit_content);
        RecyclerView list = findViewById(R.id.novel_shelf_edit_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EditAdapter(this);
        list.setAdapter(adapter);
        bottomBar = findViewById(R.id.novel_shelf_edit_bottom_bar);
        selectAllView = findViewById(R.id.novel_shelf_edit_select_all);
        selectAllView.setOnClickListener(new ShelfSelectClickListener(this));
        deleteView = findViewById(R.id.novel_shelf_edit_delete);
        deleteView.setOnClickListener(v -> showDeleteDialog());
        adapter.reload();
        refreshEditState(this);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ShelfAnimationUpdateListener(this, 0));
        animator.start();
    }

    /** Asks before deleting the checked books; nothing is asked while none is checked. */
    public void showDeleteDialog() {
        if (adapter.selected.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.novel_del_from_shelf)
                .setPositiveButton(android.R.string.ok, new ShelfDeleteClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogDismissListener(this))
                .show();
    }

    public static TextView getSelectAllView(NovelShelfEditActivity activity) {
        return activity.selectAllView;
    }

    public static EditAdapter getAdapter(NovelShelfEditActivity activity) {
        return activity.adapter;
    }

    public static ViewGroup getContentLayout(NovelShelfEditActivity activity) {
        return activity.contentLayout;
    }

    public static View getTopBar(NovelShelfEditActivity activity) {
        return activity.topBar;
    }

    public static View getBottomBar(NovelShelfEditActivity activity) {
        return activity.bottomBar;
    }

    public static int getTopBarHeight(NovelShelfEditActivity activity) {
        return activity.topBar.getHeight();
    }

    public static int getBottomBarHeight(NovelShelfEditActivity activity) {
        return activity.bottomBar.getHeight();
    }

    /** Checks every book, or none. */
    public static void updateSelectAll(NovelShelfEditActivity activity, boolean all) {
        activity.adapter.selected.clear();
        if (all) {
            for (OnlineBookInfo book : activity.adapter.books) {
                activity.adapter.selected.add(book.gid);
            }
        }
        activity.adapter.notifyDataSetChanged();
        refreshEditState(activity);
    }

    /**
     * Deletes the checked books from the shelf: the database marks them deleted (for the cloud
     * sync) in the background, and they leave the list at once.
     */
    public static void handleEditConfirm(NovelShelfEditActivity activity) {
        List<Long> gids = new ArrayList<>(activity.adapter.selected);
        if (!gids.isEmpty()) {
            BookDownloadDao.getInstance().markBooksDeleted(gids, true, false);
            for (int i = activity.adapter.books.size() - 1; i >= 0; i--) {
                if (activity.adapter.selected.contains(activity.adapter.books.get(i).gid)) {
                    activity.adapter.books.remove(i);
                }
            }
        }
        activity.adapter.selected.clear();
    }

    /** The confirm dialog's button: deletes the checked books and shows the rest. */
    public static void onConfirmDialogClick(NovelShelfEditActivity activity) {
        handleEditConfirm(activity);
        activity.adapter.notifyDataSetChanged();
        refreshEditState(activity);
    }

    /** The delete button shows how many books are checked; select all is on when all are. */
    public static void refreshEditState(NovelShelfEditActivity activity) {
        int count = activity.adapter.selected.size();
        activity.deleteView.setText(activity.getString(R.string.novel_del_from_shelf) + " (" + count + ")");
        activity.deleteView.setEnabled(count > 0);
        activity.selectAllView.setSelected(count > 0 && count == activity.adapter.books.size());
    }

    /** The shelf books, each a checkable row. */
    public static class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final NovelShelfEditActivity activity;
        public final List<OnlineBookInfo> books = new ArrayList<>();
        public final Set<Long> selected = new HashSet<>();

        public EditAdapter(NovelShelfEditActivity activity) {
            this.activity = activity;
        }

        /** Reads the shelf's books again; checks of books no longer there are dropped. */
        public void reload() {
            books.clear();
            books.addAll(BookDownloadDao.getInstance().getAllRecords());
            Set<Long> present = new HashSet<>();
            for (OnlineBookInfo book : books) {
                present.add(book.gid);
            }
            selected.retainAll(present);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_shelf_edit_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final OnlineBookInfo book = books.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(book.novelName);
            row.setChecked(selected.contains(book.gid));
            row.setOnClickListener(v -> {
                if (!selected.remove(book.gid)) {
                    selected.add(book.gid);
                }
                notifyItemChanged(books.indexOf(book));
                refreshEditState(activity);
            });
        }

        @Override
        public int getItemCount() {
            return books.size();
        }
    }
}
