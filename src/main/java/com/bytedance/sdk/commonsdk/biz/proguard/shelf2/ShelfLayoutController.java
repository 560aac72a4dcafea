/*
 * Switches a RecyclerView shelf between a grid and a list, each backed by its own lazily created
 * ShelfDataSource. setLayoutMode changes the layout manager and spacing, copies data from the
 * outgoing source into the incoming one, and flips which source has notifyOnChange set. It also
 * moves the header views across and restores the scroll position. The stored item and edit
 * listeners are given to sources created later, and setEditListener also pushes a new edit
 * listener into every source that already exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.edit.EditModeListener;

import java.util.List;

import app.novel.core.shelf.view.adapter.ShelfDataSource;
import app.novel.core.shelf.view.adapter.grid.GridDataProvider;
import app.novel.core.shelf.view.adapter.layout.ShelfGridLayoutManager;
import app.novel.core.shelf.view.adapter.list.ListDataProvider;
import novel.download.grid.GridSpacingDecoration;

public class ShelfLayoutController {
    public ShelfDataSource currentAdapter;
    public ShelfDataSource gridAdapter;
    public NovelBaseShelfItemView.ItemClickListener itemListener;
    public ShelfDataSource listAdapter;
    public EditModeListener editListener;
    public List<View> headerViews;
    public Context mContext;
    public RecyclerView mRecyclerView;

    public ShelfLayoutController(Context context, RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mContext = context;
    }

    public ShelfDataSource getCurrentAdapter() {
        return this.currentAdapter;
    }

    public void setEditListener(EditModeListener listener) {
        this.editListener = listener;
        // Once a mode has been set, currentAdapter is the same object as the grid or list source,
        // so that adapter may receive the listener twice. Sources not yet created get the listener
        // when setLayoutMode builds them.
        if (this.currentAdapter != null && this.currentAdapter.adapter != null) {
            this.currentAdapter.adapter.setEditListener(listener);
        }
        if (this.listAdapter != null && this.listAdapter.adapter != null) {
            this.listAdapter.adapter.setEditListener(listener);
        }
        if (this.gridAdapter != null && this.gridAdapter.adapter != null) {
            this.gridAdapter.adapter.setEditListener(listener);
        }
    }

    // Mode 1 shows the shelf as a three-column grid, any other mode as a single-column list.
    public void setLayoutMode(int mode) {
        int i = 1;
        if (this.mRecyclerView != null) {
            boolean grid = mode == 1;
            // With no layout manager the view has never been set up, so the switch runs even if
            // the requested source is already current. Otherwise, asking for the mode already
            // shown returns at once; for example, a second setLayoutMode(1) in a row does nothing.
            if (this.mRecyclerView.getLayoutManager() != null) {
                if (grid && this.currentAdapter == this.gridAdapter) {
                    return;
                }
                if (!grid && this.currentAdapter == this.listAdapter) {
                    return;
                }
            }
            for (int i2 = 0; i2 < this.mRecyclerView.getItemDecorationCount(); i2++) {
                this.mRecyclerView.removeItemDecorationAt(i2);
            }
            if (this.mRecyclerView != null) {
                RecyclerView.LayoutManager layoutManager = this.mRecyclerView.getLayoutManager();
                int i3;
                // An existing GridLayoutManager is reused with its span count changed to 3 or 1.
                // Any other or missing manager is replaced by a new ShelfGridLayoutManager with
                // the same span, so list mode is a one-column grid.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    if (grid) {
                        i = 3;
                    }
                    gridLayoutManager.setSpanCount(i);
                } else {
                    RecyclerView recyclerView = this.mRecyclerView;
                    Context context = this.mContext;
                    if (grid) {
                        i3 = 3;
                    } else {
                        i3 = 1;
                    }
                    recyclerView.setLayoutManager(new ShelfGridLayoutManager(context, i3));
                }
            }
            // Only grid mode gets spacing, built from 18 dp and 10 dp converted to pixels.
            if (grid) {
                this.mRecyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils2.dpToPixels(18.0f),
                        ScreenUtils2.dpToPixels(10.0f)));
            }
            RecyclerView.LayoutManager layoutManager = this.mRecyclerView.getLayoutManager();
            // The first visible item is captured before the views are removed and the adapter is
            // replaced, so it can be restored at the end. It stays 0 when the manager is neither
            // kind.
            int firstVisiblePosition = 0;
            if (layoutManager instanceof GridLayoutManager) {
                firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            this.mRecyclerView.removeAllViews();
            // Each source is built once, on the first switch into its mode, and gets the listeners
            // stored at that moment. Later assignments to itemListener do not reach a source that
            // already exists.
            if (grid) {
                if (this.gridAdapter == null) {
                    this.gridAdapter = new ShelfDataSource(new GridDataProvider());
                    this.gridAdapter.setItemListener(this.itemListener);
                    this.gridAdapter.setEditListener(this.editListener);
                }
                this.currentAdapter = this.gridAdapter;
            } else {
                if (this.listAdapter == null) {
                    this.listAdapter = new ShelfDataSource(new ListDataProvider());
                    this.listAdapter.setItemListener(this.itemListener);
                    this.listAdapter.setEditListener(this.editListener);
                }
                this.currentAdapter = this.listAdapter;
            }
            // Data flows from the outgoing source into the incoming one; on the first switch the
            // other source can still be null and is passed to copyFrom as is. Afterwards only the
            // incoming source has notifyOnChange set to true.
            if (grid) {
                this.gridAdapter.copyFrom(this.listAdapter);
                if (this.listAdapter != null) {
                    this.listAdapter.notifyOnChange = false;
                }
                if (this.gridAdapter != null) {
                    this.gridAdapter.notifyOnChange = true;
                }
                this.currentAdapter = this.gridAdapter;
            } else {
                this.listAdapter.copyFrom(this.gridAdapter);
                if (this.gridAdapter != null) {
                    this.gridAdapter.notifyOnChange = false;
                }
                if (this.listAdapter != null) {
                    this.listAdapter.notifyOnChange = true;
                }
                this.currentAdapter = this.listAdapter;
            }
            // A view can have only one parent, so each header is detached first. Both sources are
            // then cleared and the headers go to the incoming source alone.
            if (this.headerViews != null) {
                for (View header : this.headerViews) {
                    ViewParent parent = header.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(header);
                    }
                }
                if (this.gridAdapter != null) {
                    this.gridAdapter.clearHeaders();
                }
                if (this.listAdapter != null) {
                    this.listAdapter.clearHeaders();
                }
                this.currentAdapter.addHeaderViews(this.headerViews);
            }
            this.mRecyclerView.setAdapter(this.currentAdapter);
            this.currentAdapter.refreshCache(true);
            // The saved position is an item index, not a row. If item 12 was first visible in the
            // list, the grid scrolls back to item 12, not to row 12.
            if (this.mRecyclerView.getLayoutManager() != null) {
                this.mRecyclerView.scrollToPosition(firstVisiblePosition);
            }
        }
    }
}
