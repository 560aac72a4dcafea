package shelf.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The span lookup of a grid under a HeaderFooterAdapter: headers and footers take the whole row,
 * the wrapped adapter's items keep the spans of the grid's previous lookup.
 */
public class SpanLookupWrapper extends GridLayoutManager.SpanSizeLookup {
    public final HeaderFooterAdapter adapter;
    public final GridLayoutManager layoutManager;
    public final GridLayoutManager.SpanSizeLookup previous;

    public SpanLookupWrapper(HeaderFooterAdapter adapter, GridLayoutManager layoutManager,
                             GridLayoutManager.SpanSizeLookup previous) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.previous = previous;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return previous != null ? previous.getSpanSize(position - adapter.getHeaderCount()) : 1;
    }
}
