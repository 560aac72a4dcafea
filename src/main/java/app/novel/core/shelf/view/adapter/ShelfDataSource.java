package app.novel.core.shelf.view.adapter;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.edit.EditModeListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;

import java.util.List;

import shelf.adapter.HeaderFooterAdapter;
import shelf.adapter.ShelfAdapter;

/**
 * The shelf list's adapter: the shelf rows of a list or grid ShelfAdapter under the list's header
 * views.
 */
public class ShelfDataSource extends HeaderFooterAdapter {
    public final ShelfAdapter adapter;

    public ShelfDataSource(ShelfAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    public List<BookShelfItemInfo> getItems() {
        return adapter.getItems();
    }

    public void setItems(List<BookShelfItemInfo> items) {
        adapter.setItems(items);
        notifyDataSetChanged();
    }

    public void setItemListener(NovelBaseShelfItemView.ItemClickListener listener) {
        adapter.itemClickListener = listener;
    }

    public void setEditListener(EditModeListener listener) {
        adapter.setEditListener(listener);
    }

    /** Takes the other source's rows and listeners; a null source leaves this one as it is. */
    public void copyFrom(ShelfDataSource other) {
        if (other != null) {
            adapter.copyFrom(other.adapter);
        }
    }

    public void clearHeaders() {
        clearHeaderViews();
    }

    public void refreshCache(boolean scrollToTop) {
        adapter.refreshCache(scrollToTop);
    }

    public void refresh(boolean scrollToTop) {
        adapter.refresh(false, scrollToTop);
        notifyDataSetChanged();
    }

    /** The row of a list position without the header views. */
    public int toDataPosition(int position) {
        return position - getHeaderCount();
    }
}
