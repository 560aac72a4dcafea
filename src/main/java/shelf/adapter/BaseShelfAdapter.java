/*
 * Keeps the shelf's book list for a RecyclerView adapter, created lazily on first read or write,
 * along with the listeners and selectable flag that subclasses use.
 */
package shelf.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.edit.EditModeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShelfAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<BookShelfItemInfo> items;

    public EditModeListener listener;
    public boolean selectable = false;
    public NovelBaseShelfItemView.ItemClickListener itemListener;

    /**
     * Returns the live backing list, not a copy, so callers that edit it change the adapter's data
     * without any notification.
     */
    public List<BookShelfItemInfo> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItemListener(NovelBaseShelfItemView.ItemClickListener clickListener) {
        itemListener = clickListener;
    }

    /**
     * The contents are copied into this adapter's own list, so later changes to the caller's list
     * do not show here.
     */
    public void setItems(List<BookShelfItemInfo> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            this.items.clear();
        }
    }


}
