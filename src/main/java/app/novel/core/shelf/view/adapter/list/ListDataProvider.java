package app.novel.core.shelf.view.adapter.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

import shelf.adapter.ShelfAdapter;

/**
 * The shelf's list mode: one row per shelf row (book or group), bound from displayItems.
 */
public class ListDataProvider extends ShelfAdapter {

    @Override
    public int getItemCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NovelViewHolder(parent.getContext(), new NovelLinearBookShelfItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NovelBaseShelfItemView view = (NovelBaseShelfItemView) holder.itemView;
        view.itemClickListener = itemClickListener;
        view.bindItem(displayItems.get(position));
    }
}
