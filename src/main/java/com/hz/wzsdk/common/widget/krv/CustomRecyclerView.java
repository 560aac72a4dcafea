/*
 * Combines pull-to-refresh and scroll paging around one BaseRecyclerView. As a SwipeRefreshLayout
 * it is its own refresh listener, and a scroll listener shows the CustomLoadMore footer once a
 * forward scroll brings the last visible position within two of the item count. Both events reach
 * one OnRefreshLoadMoreListener after a 500 ms delay. The modes exclude each other: no refresh is
 * posted while the footer is loading, and no load starts while refreshing. The footer's isLoading
 * flag is the only guard against repeat loads, so each load must end with loadMoreComplete,
 * complete, loadMoreReLoad or hasNoMore.
 */
package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.R;

/**
 * 显示列表数据, 包括下拉刷新、上拉加载数据
 */
public class CustomRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in initViews and never set back to null here. setLoadMoreView(null) only detaches it, so
     * the other methods' calls on it always have an object.
     */
    private CustomLoadMore mCustomLoadMoreView;
    private OnRefreshLoadMoreListener mListener;
    private BaseRecyclerView mRvList;
    private Context mContext;
    /**
     * Mirrors the value last given to setRefreshEnabled and gates both autoRefresh and the swipe
     * callback.
     */
    private boolean mRefreshEnabled = true;
    /**
     * Starts false, as the footer is not attached until initViews calls setLoadMoreEnabled(true).
     */
    private boolean mLoadMoreEnabled = false;

    /**
     * Passes the same AttributeSet to the inner list and finishes setup in initViews.
     */
    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(attrs);
    }

    public void addFooterView(View v) {
        mRvList.addFooterView(v, false);
    }

    public void addHeaderView(View v) {
        mRvList.addHeaderView(v, false);
    }

    /**
     * Refresh started from code. It shows the spinner itself, because SwipeRefreshLayout calls
     * onRefresh only for a user swipe, then posts the same callback. Nothing happens while refresh
     * is disabled or a page is loading.
     */
    public void autoRefresh() {
        if (mRefreshEnabled && !mCustomLoadMoreView.isLoading()) {
            setRefreshing(true);
            callOnPullRefresh();
        }
    }

    /**
     * 完成刷新
     */
    public void complete() {
        // Closes the refresh first. refreshComplete already hides the footer and re-enables
        // paging, so loadMoreComplete adds only the stopScroll.
        refreshComplete();
        loadMoreComplete();
    }

    /**
     * 没有更多了
     */
    public void hasNoMore() {
        // Leaves the footer attached and showing the end text. refreshComplete or loadMoreReLoad
        // turns paging back on while it stays attached.
        mLoadMoreEnabled = false;
        mCustomLoadMoreView.showEnd();
    }

    /**
     * 加载更多完成
     */
    public void loadMoreComplete() {
        mCustomLoadMoreView.hide();
        mRvList.stopScroll();
    }

    /**
     * 加载更多失败, 需要重新调用 onLoadMore()
     */
    public void loadMoreReLoad() {
        // Re-enables paging only while the footer is attached; a footer detached by
        // setLoadMoreEnabled(false) or setLoadMoreView(null) stays off.
        if (mRvList.hasLoadMoreView(mCustomLoadMoreView.getView())) {
            mLoadMoreEnabled = true;
        }
        mCustomLoadMoreView.hide();
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout on a swipe. While the footer is loading, no refresh
        // callback is posted.
        if (mRefreshEnabled && !mCustomLoadMoreView.isLoading()) {
            callOnPullRefresh();
        }
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Ending a refresh re-enables paging if the footer is attached, undoing an earlier
        // hasNoMore. It also hides the footer, which clears its loading flag.
        setRefreshing(false);
        if (mRvList.hasLoadMoreView(mCustomLoadMoreView.getView())) {
            mLoadMoreEnabled = true;
        }
        mCustomLoadMoreView.hide();
    }

    /**
     * 设置空布局
     *
     * @param emptyView 空 View
     */
    public void setEmptyView(View emptyView) {
        mRvList.setEmptyView(emptyView, false);
    }

    /**
     * 设置是否可以加载更多
     *
     * @param enabled
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // 如果设置不变, 忽略
        if (mRvList.hasLoadMoreView(mCustomLoadMoreView.getView()) == enabled) {
            // Attachment already matches, so only the flag is synced. Example: after hasNoMore the
            // footer is attached, and enabling just sets the flag back to true.
            mLoadMoreEnabled = enabled;
            return;
        }
        // Otherwise the attachment changes to match: the footer is detached when disabling and
        // added when enabling.
        if (!enabled) {
            mRvList.removeFooterView(mCustomLoadMoreView.getView());
        } else {
            mRvList.addFooterView(mCustomLoadMoreView.getView());
        }
        mLoadMoreEnabled = enabled;
    }

    /**
     * Swaps the footer while keeping its attached state. Null detaches the current footer and
     * clears the flag, but the field keeps the old view.
     */
    public void setLoadMoreView(CustomLoadMore customLoadMoreView) {
        // 设置为 null, 移除当前加载更多的 View
        if (customLoadMoreView == null) {
            if (mCustomLoadMoreView != null) {
                mRvList.removeFooterView(mCustomLoadMoreView.getView());
                mLoadMoreEnabled = false;
            }
            return;
        }
        boolean attached = mCustomLoadMoreView != null && mRvList.hasLoadMoreView(mCustomLoadMoreView.getView());
        if (attached) {
            mRvList.removeFooterView(mCustomLoadMoreView.getView());
        }
        mCustomLoadMoreView = customLoadMoreView;
        // Runs before the footer is re-added, so it already carries RecyclerView.LayoutParams when
        // it goes into the list.
        initializeLoadMoreView();
        if (attached) {
            mRvList.addFooterView(mCustomLoadMoreView.getView());
        }
    }

    /**
     * 是否可以刷新
     *
     * @param enabled
     */
    public void setRefreshEnabled(boolean enabled) {
        // 如果设置不变, 忽略
        if (mRefreshEnabled == enabled) {
            return;
        }
        // setEnabled turns off the swipe gesture itself. When disabling, any spinner still showing
        // is stopped too.
        setEnabled(enabled);
        if (!enabled) {
            setRefreshing(false);
        }
        mRefreshEnabled = enabled;
    }

    public interface OnRefreshLoadMoreListener {
        /**
         * 当加载更多时达到触发条件后被调用
         */
        void onLoadMore();

        /**
         * 当下拉刷新时达到触发条件后被调用
         */
        void onRefresh();
    }

    /**
     * 添加底部 FooterView
     *
     * @param v
     */
    public void addFooterView(View v, boolean isScrollTo) {
        mRvList.addFooterView(v, isScrollTo);
    }

    /**
     * 添加 HeaderView
     *
     * @param v
     */
    public void addHeaderView(View v, boolean isScrollTo) {
        mRvList.addHeaderView(v, isScrollTo);
    }

    /**
     * 设置空布局
     *
     * @param emptyView 空 View
     */
    public void setEmptyView(View emptyView, boolean isKeepShowHeadOrFooter) {
        mRvList.setEmptyView(emptyView, isKeepShowHeadOrFooter);
    }

    /**
     * 添加分割线
     *
     * @param decor
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRvList.addItemDecoration(decor);
    }

    /**
     * 获取适配器
     *
     * @return
     */
    public RecyclerView.Adapter getAdapter() {
        return mRvList.getAdapter();
    }

    /**
     * 获取空布局
     *
     * @return
     */
    public View getEmptyView() {
        return mRvList.getEmptyView();
    }

    /**
     * 获取 RecyclerView
     *
     * @return
     */
    public BaseRecyclerView getRecyclerView() {
        return mRvList;
    }

    /**
     * 移除底部 FooterView
     *
     * @param v
     * @return
     */
    public boolean removeFooterView(View v) {
        return mRvList.removeFooterView(v);
    }

    /**
     * 移除 HeaderView
     *
     * @param v
     * @return
     */
    public boolean removeHeaderView(View v) {
        return mRvList.removeHeaderView(v);
    }

    /**
     * 滚动到底部
     *
     * @param adapter
     */
    public void scrollToBottom(RecyclerView.Adapter adapter) {
        // Uses the count of the adapter passed in, not the list's own adapter; an empty adapter
        // gives position -1.
        mRvList.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        mRvList.scrollToPosition(0);
    }

    /**
     * 设置适配器
     *
     * @param adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRvList.setAdapter(adapter);
    }

    /**
     * 设置固定大小
     *
     * @param hasFixedSize
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        mRvList.setHasFixedSize(hasFixedSize);
    }

    /**
     * 设置动画
     *
     * @param animator
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        // A null animator is ignored, so this method cannot clear the current animator.
        if (animator != null) {
            mRvList.setItemAnimator(animator);
        }
    }

    /**
     * 设置布局管理控制器
     *
     * @param layout
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRvList.setLayoutManager(layout);
    }

    /**
     * item 点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(final BaseRecyclerView.OnItemClickListener onItemClickListener) {
        // Null listeners are ignored rather than clearing the one already set; the same holds for
        // the long-click setter below.
        if (onItemClickListener != null) {
            mRvList.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * item 长按事件
     *
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(final BaseRecyclerView.OnItemLongClickListener onItemLongClickListener) {
        if (onItemLongClickListener != null) {
            mRvList.setOnItemLongClickListener(onItemLongClickListener);
        }
    }

    /**
     * One listener gets both callbacks. While it is null, no refresh or load is delivered and the
     * scroll listener never shows the loading footer.
     */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * Posts onLoadMore 500 ms later on a Handler bound to the calling thread's Looper; mListener
     * is read again when the runnable runs.
     */
    private void callOnLoadMore() {
        if (mListener != null) {
            /* 延时触发事件 */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListener.onLoadMore();
                }
            }, 500);
        }
    }

    private void callOnPullRefresh() {
        // Hides the footer first, so no loading or end text stays visible while the list
        // refreshes. This also clears the footer's loading flag.
        mCustomLoadMoreView.hide();
        if (mListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListener.onRefresh();
                }
            }, 500);
        }
    }

    /**
     * 取集合中最大的元素
     *
     * @param lastPositions
     * @return
     */
    private int findMax(int[] lastPositions) {
        // Expects a non-empty array, since index 0 is read first. Example: [7, 9, 8] gives 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Colors the spinner, adds the list as the single full-size child that SwipeRefreshLayout
     * pulls, and registers this as the refresh listener. setLoadMoreEnabled(true) then performs
     * the footer's first add, because setLoadMoreView finds nothing attached yet.
     */
    private void initViews(AttributeSet attrs) {
        setColorSchemeColors(ResUtils.getColor(R.color.hzwz_color_0000));
        mRvList = new BaseRecyclerView(getContext(), attrs);
        mRvList.setId(R.id.k_RecyclerView);
        addView(mRvList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(this);

        // 添加加载更多 View
        setLoadMoreView(new CustomLoadMoreView(mContext));
        setLoadMoreEnabled(true);
    }

    /**
     * Runs on each non-null setLoadMoreView and adds one scroll listener per call. The listener
     * reads mCustomLoadMoreView when events arrive, so it acts on the current footer.
     */
    private void initializeLoadMoreView() {

        /* 触发滚动 */
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 触发滚动
             *
             * @param recyclerView
             * @param newState
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动状态变化时, 若显示空布局或正在刷新则隐藏加载更多
                if (mRvList.isShowEmptyView() || isRefreshing()) {
                    mCustomLoadMoreView.hide();
                }
            }

            /**
             * 触发边缘滚动
             *
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int total = layoutManager.getItemCount();
                // Stays 0 for layout managers other than the three below, so such lists trigger
                // only when the reported count is 2 or less.
                int lastVisiblePosition = 0;
                // 网格布局
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition == -1 ){
                        lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    // 线性布局
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition == -1 ){
                        lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // 瀑布布局
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // Each span reports its own last visible item, and the largest is used; spans
                    // ending at 7, 9 and 8 give 9.
                    lastVisiblePosition = findMax(lastPositions);
                }

                /* 判断当前滚动条是否位于垂直底部, 加载更多 */
                if (mLoadMoreEnabled && !isRefreshing() && !mRvList.isShowEmptyView() && mListener != null && lastVisiblePosition >= (total - 2) && !mCustomLoadMoreView.isLoading() && (dx > 0 || dy > 0)) {
                    // showLoading sets the footer's loading flag before the delayed callback. That
                    // flag alone blocks a second trigger during the 500 ms wait and the load
                    // itself.
                    mCustomLoadMoreView.showLoading();
                    callOnLoadMore();
                }

            }
        });

        // Full-width, wrap-height RecyclerView params, so the footer spans the list when it is
        // added as an item view.
        mCustomLoadMoreView.getView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
