/*
 * Wraps another adapter and shows header views first, the wrapped adapter's rows next, then footer
 * views. A position below the header count is a header, and one at or past the header count plus
 * the wrapped count is a footer. Positions in between are shifted down by the header count before
 * they go to the wrapped adapter. Header and footer views are stored under their view type, so
 * onCreateViewHolder finds them by the type that getItemViewType returned and wraps the stored
 * view in a holder; all other types are created by the wrapped adapter.
 */
package shelf.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import android.util.SparseArray;

import java.util.List;

public abstract class HeaderFooterAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types of header views start at this offset
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    // Running count of header keys handed out
    private int headerKeyCount = 0;
    // Header and footer views keyed by their view type
    public SparseArray<View> headerViews = new SparseArray<>();
    public SparseArray<View> footerViews = new SparseArray<>();
    public RecyclerView.Adapter innerAdapter;
    /**
     * Registered on this wrapper in the constructor, so a whole-data change announced on the
     * wrapper is passed on as notifyDataSetChanged on the wrapped adapter.
     */
    public DataChangeObserver observer = new DataChangeObserver();
    public boolean notifyOnChange = true;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        this.registerAdapterDataObserver(observer);
    }

    public static SparseArray getHeaderViews(HeaderFooterAdapter adapter) {
        return adapter.headerViews;
    }

    public static SparseArray getFooterViews(HeaderFooterAdapter adapter) {
        return adapter.footerViews;
    }

    /**
     * Null entries are skipped, and nothing is notified here, so the caller must announce the
     * change before the new headers appear.
     */
    public void addHeaderViews(List<View> views) {
        for (View v : views) {
            if (v == null) {
                continue;
            }
            if (headerViews == null) {
                headerViews = new SparseArray<>();
            }
            // The key is the offset plus a running count, so the third header ever added gets 100002.
            // Keys keep rising after clearHeaderViews, so a new header never reuses an old key.
            headerViews.put(BASE_ITEM_TYPE_HEADER + headerKeyCount++, v);
        }

    }

    /**
     * Only the views are dropped; the key counter is not reset and no change is announced.
     */
    public void clearHeaderViews() {
        if (headerViews == null) {
            return;
        }
        headerViews.clear();
    }

    public int getHeaderCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers, 5 wrapped rows and 1 footer give 8 rows.
        return getHeaderCount() + (footerViews != null ? footerViews.size() : 0) + getWrappedItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            if (headerViews != null) {
                // Headers occupy the first positions, so a header's position is also its index in
                // the key array (keyAt compacts the array first).
                return headerViews.keyAt(position);
            }
        }
        if (isFooterPosition(position)) {
            if (footerViews != null) {
                // Footers follow the headers and wrapped rows, so with 2 headers and 5 rows,
                // position 7 is footer index 0.
                return footerViews.keyAt(position - getHeaderCount() - getWrappedItemCount());
            }
        }

        // onCreateViewHolder looks in the header and footer maps before the wrapped adapter, so a
        // wrapped type equal to one of those keys would be built as that header or footer.
        return innerAdapter != null ? innerAdapter.getItemViewType(position - getHeaderCount()) : 0;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (innerAdapter == null) {
            return;
        }
        if (recyclerView != null) {
            // The attach is forwarded to the wrapped adapter before this wrapper changes the
            // layout manager.
            innerAdapter.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager gm = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup lookup = gm.getSpanSizeLookup();
                // The grid's current lookup is passed into the new wrapper rather than discarded.
                gm.setSpanSizeLookup(new SpanLookupWrapper(this, gm, lookup));
                gm.setSpanCount(gm.getSpanCount());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        // Header and footer holders wrap fixed views, so only wrapped rows are bound, at their
        // shifted position.
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            if (innerAdapter != null) {
                innerAdapter.onBindViewHolder(holder, position - headerCount);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent yields a null holder rather than an exception.
        if (parent == null) {
            return null;
        }

        // Headers are checked before footers, so a type present in both maps resolves to the
        // header view.
        if (headerViews != null && headerViews.get(viewType, null) != null) {
            return new NovelViewHolder(parent.getContext(), headerViews.get(viewType, null));
        }
        if (footerViews != null && footerViews.get(viewType, null) != null) {
            return new NovelViewHolder(parent.getContext(), footerViews.get(viewType, null));
        }
        if (innerAdapter != null) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        // With no wrapped adapter, an unknown type still gets an empty holder.
        return new NovelViewHolder(parent.getContext());
    }


    /**
     * Headers and footers map to -1, and other rows lose the header offset; with 2 headers,
     * position 3 maps to 1.
     */
    public int getRealPosition(int position) {
        return isHeaderPosition(position) ? -1 : isFooterPosition(position) ? -1 : position - getHeaderCount();
    }


    public final int getWrappedItemCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public final boolean isFooterPosition(int position) {
        // Any position past the last row also counts as a footer, and with no wrapped rows every
        // position from the header count onward does.
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (innerAdapter != null) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
        if (holder != null) {
            // The layout position is checked, and only staggered-grid items are set to full span;
            // other layout params are left untouched.
            int position = holder.getLayoutPosition();
            if (isHeaderPosition(position) || isFooterPosition(position)) {
                if (holder.itemView != null) {
                    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                    if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                        p.setFullSpan(true);
                    }
                }
            }

        }
    }

    private class DataChangeObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            if (innerAdapter != null) {
                innerAdapter.notifyDataSetChanged();
            }
        }

        public DataChangeObserver() {
        }
    }


}
