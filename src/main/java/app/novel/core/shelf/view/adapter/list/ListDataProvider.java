package app.novel.core.shelf.view.adapter.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.PriorityTask;
import com.example.novelaarmerge.R;

import shelf.adapter.ShelfAdapter;

/**
 * The shelf's list mode: one row per shelf row (book or group), bound from displayItems; the
 * placeholder setItems puts at position 0 while a header view is set shows that header view.
 */
public class ListDataProvider extends ShelfAdapter {
    public static final int TYPE_HEADER = 1;

    @Override
    public int getItemCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return displayItems.get(position) instanceof PriorityTask ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER && headerView != null) {
            // One header view serves the list and the grid: it leaves the other mode's list first.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new NovelViewHolder(parent.getContext(), headerView);
        }
        return new NovelViewHolder(parent.getContext(), createRow(parent));
    }

    public View createRow(ViewGroup parent) {
        return new NovelLinearBookShelfItemView(parent.getContext(), R.layout.novel_shelf_item_linear);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NovelBaseShelfItemView view = (NovelBaseShelfItemView) holder.itemView;
        view.itemClickListener = itemClickListener;
        view.bindItem(displayItems.get(position));
    }
}
