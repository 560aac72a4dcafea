package app.novel.core.shelf.view.adapter.grid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.example.novelaarmerge.R;

import app.novel.core.shelf.view.adapter.list.ListDataProvider;

/**
 * The shelf's grid mode: the same rows as the list, as cells three a row; the header takes a
 * whole row.
 */
public class GridDataProvider extends ListDataProvider {

    @Override
    public View createRow(ViewGroup parent) {
        return new NovelLinearBookShelfItemView(parent.getContext(), R.layout.novel_shelf_item_grid);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < getItemCount() && getItemViewType(position) == TYPE_HEADER ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
