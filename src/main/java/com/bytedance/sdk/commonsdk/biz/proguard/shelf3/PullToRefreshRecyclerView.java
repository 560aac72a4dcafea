/*
 * Wraps a RecyclerView in a pull-to-refresh container that allows only the header pull. Pull-up is
 * never ready, and pull-down is allowed only while the list sits at its top. Every scroll change
 * of the container is passed to an optional listener. That listener is also told when the
 * container settles back to rest from a negative, pulled-down offset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshState;

@SuppressLint("ViewConstructor")
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    /**
     * Set by createRefreshableView; until then it is null, and isScrolledToTop treats that as
     * being at the top.
     */
    public RecyclerView recyclerView;
    /**
     * May be null, in which case both callbacks are skipped.
     */
    public ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollToTop();
    }

    public PullToRefreshRecyclerView(Context context, ScrollListener scrollListener) {
        super(context);
        this.scrollListener = scrollListener;
    }

    @Override // com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase
    public RecyclerView createRefreshableView(Context context, AttributeSet attributeSet) {
        // The attribute set passed in is not applied; the list is built with null attributes.
        RecyclerView recyclerView = new RecyclerView(context, null);
        setRecyclerView(recyclerView);
        setFooterEnabled(false);
        setHeaderEnabled(true);
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // True when there is no content or the first item is shown from its top edge.
    public boolean isScrolledToTop() {
        RecyclerView recyclerView = this.recyclerView;
        boolean atTop = true;
        // With no list yet, pull-down is allowed.
        if (recyclerView == null) {
            return true;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A missing or empty adapter leaves atTop true.
        if (adapter != null && adapter.getItemCount() > 0) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            // Layout managers that are not linear are assumed to show position 0, so only the
            // first child's top edge decides.
            int firstPosition = layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : 0;
            // With position 0 and a first child whose top is -12, the list is not at the top;
            // position 3 is not at the top whatever the offset; position 0 with top 0 is at the
            // top.
            if ((this.recyclerView.getChildCount() > 0 ? this.recyclerView.getChildAt(0).getTop() : 0) < 0 || firstPosition != 0) {
                atTop = false;
            }
        }
        return atTop;
    }

    @Override // com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase
    public boolean isReadyForPullUp() {
        return false;
    }

    @Override // com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase
    public boolean isHeaderRefreshing() {
        // Uses the header state kept by the base class.
        return headerState == RefreshState.REFRESHING;
    }

    @Override // android.view.ViewGroup, android.view.View
    public void requestLayout() {
        super.requestLayout();
    }

    @Override // com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase
    public boolean isReadyForPullDownScroll() {
        return isScrolledToTop();
    }

    @Override // android.view.View
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        ScrollListener scrollListener = this.scrollListener;
        // Allows a 1 px tolerance: oldScrollY -40, scrollY 0 and a current scroll of 0 fire
        // onScrollToTop, while a move from 0 to -40 does not, because oldScrollY must be negative
        // and rising.
        if (scrollListener != null && Math.abs(scrollY) <= 1 && oldScrollY < 0 && oldScrollY < scrollY && Math.abs(getScrollY()) <= 1) {
            this.scrollListener.onScrollToTop();
        }
        // onScrollChange runs after the top check on every change, so on the settling change the
        // listener gets onScrollToTop first.
        ScrollListener scrollListener2 = this.scrollListener;
        if (scrollListener2 != null) {
            scrollListener2.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
