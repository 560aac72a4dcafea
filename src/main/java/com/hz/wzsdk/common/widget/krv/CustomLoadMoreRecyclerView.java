/*
 * Hosts a BaseRecyclerView inside a LinearLayout and adds paging by scrolling. A CustomLoadMore
 * footer is attached to the list. A scroll listener calls OnLoadMoreListener.onLoadMore 500 ms
 * later, once a forward scroll brings the last visible position within two of the item count. The
 * footer's isLoading state and the isLoadingMore flag together allow only one load at a time. The
 * caller must end every load with loadMoreComplete (or complete), loadMoreReLoad or hasNoMore, or
 * no further load is triggered. Most other public methods pass straight through to the inner list.
 */
package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hz.wzsdk.common.R;

/**
 * 带加载更多的 RecyclerView, 不带下拉刷新功能
 */
public class CustomLoadMoreRecyclerView extends LinearLayout {
	/**
	 * Receives onLoadMore. While it is null, the scroll listener never starts a load and never
	 * shows the loading footer.
	 */
	private OnLoadMoreListener mListener;
	/**
	 * Becomes null only through setLoadMoreView(null), and mLoadMoreEnabled is false whenever it
	 * is null. So the scroll check never reaches its isLoading call on a null footer.
	 */
	private CustomLoadMore mCustomLoadMoreView;
	private BaseRecyclerView mRvList;
	private Context mContext;
	/**
	 * Gates the scroll trigger. It turns true through setLoadMoreEnabled(true), or through
	 * loadMoreReLoad while the footer is attached. hasNoMore, setLoadMoreEnabled(false) and
	 * setLoadMoreView(null) clear it.
	 */
	private boolean mLoadMoreEnabled = false;
	/**
	 * When false, the footer is never switched to its loading or end look, but loads still
	 * trigger. hideLoadMoreView clears it, and nothing here sets it back to true.
	 */
	private boolean isShowLoadMore = true;
	/**
	 * Set when a load-more starts and cleared when it ends (complete, reload, no more), so a second
	 * load is held back even while the footer is hidden and does not flag loading itself.
	 */
	private boolean isLoadingMore = false;

	/**
	 * Passes the same AttributeSet to the inner BaseRecyclerView, then builds the list and default
	 * footer in initViews.
	 */
	public CustomLoadMoreRecyclerView(Context context, AttributeSet attrs) {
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
	 * 没有更多了
	 */
	public void hasNoMore() {
		// Stops further triggers but leaves the footer attached so it can show the end text.
		// loadMoreReLoad or setLoadMoreEnabled(true) turns paging back on.
		mLoadMoreEnabled = false;
		isLoadingMore = false;
		if (isShowLoadMore && mCustomLoadMoreView != null){
			mCustomLoadMoreView.showEnd();
		}
	}

	/**
	 * 隐藏加载更多
	 */
	public void hideLoadMoreView() {
		// The footer stays attached but hidden. Loads still fire; only the loading and end looks
		// are suppressed.
		isShowLoadMore = false;
		if (mCustomLoadMoreView != null){
			mCustomLoadMoreView.hide();
		}
	}

	/**
	 * 加载更多完成
	 */
	public void loadMoreComplete() {
		// Hiding also resets the footer's loading flag; with isLoadingMore cleared, that allows the
		// next trigger.
		isLoadingMore = false;
		if (mCustomLoadMoreView != null) {
			mCustomLoadMoreView.hide();
		}
		mRvList.stopScroll();
	}

	/**
	 * 加载更多失败, 需要重新调用 onLoadMore()
	 */
	public void loadMoreReLoad() {
		isLoadingMore = false;
		if (mCustomLoadMoreView == null) {
			return;
		}
		// Paging is re-enabled only while the footer is attached, so a footer detached by
		// setLoadMoreEnabled(false) or setLoadMoreView(null) stays off.
		if (mRvList.hasLoadMoreView(mCustomLoadMoreView.getView())) {
			mLoadMoreEnabled = true;
		}
		mCustomLoadMoreView.hide();
	}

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
		View loadMoreView = mCustomLoadMoreView == null ? null : mCustomLoadMoreView.getView();
		// Returns early when there is no footer, or when both the flag and the footer's attachment
		// already match. Example: after hasNoMore the footer is attached but the flag is false, so
		// enabling passes this check, skips the add below and only sets the flag.
		if (loadMoreView == null || (mLoadMoreEnabled == enabled && mRvList.hasLoadMoreView(loadMoreView) == enabled)) {
			return;
		}
		if (!enabled) {
			mRvList.removeFooterView(loadMoreView);
		} else if (!mRvList.hasLoadMoreView(loadMoreView)) {
			mRvList.addFooterView(loadMoreView);
		}
		mLoadMoreEnabled = enabled;
	}

	/**
	 * Swaps the footer while keeping its attached state. An attached old footer is removed and the
	 * new one is added in its place; a detached one leaves the new footer detached too. Null
	 * removes the current footer and turns paging off.
	 */
	public void setLoadMoreView(CustomLoadMore customLoadMoreView) {
		// 设置为 null, 移除当前加载更多的 View
		if (customLoadMoreView == null) {
			if (mCustomLoadMoreView != null) {
				mRvList.removeFooterView(mCustomLoadMoreView.getView());
				mCustomLoadMoreView = null;
				mLoadMoreEnabled = false;
			}
			return;
		}
		boolean attached = mCustomLoadMoreView != null && mRvList.hasLoadMoreView(mCustomLoadMoreView.getView());
		if (attached) {
			mRvList.removeFooterView(mCustomLoadMoreView.getView());
		}
		mCustomLoadMoreView = customLoadMoreView;
		// Runs before the footer is re-added, so the footer already carries
		// RecyclerView.LayoutParams when it goes into the list.
		initializeLoadMoreView();
		if (attached) {
			mRvList.addFooterView(mCustomLoadMoreView.getView());
		}

	}

	/**
	 * 加载更多结果
	 */
	public interface OnLoadMoreListener {
		/**
		 * 当加载更多时达到触发条件后被调用
		 */
		void onLoadMore();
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
	 * 完成加载
	 */
	public void complete() {
		loadMoreComplete();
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
	 * 加载更多
	 *
	 * @param listener
	 */
	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mListener = listener;
	}

	/**
	 * Posts the callback 500 ms later on a Handler bound to the calling thread's Looper, which is
	 * the UI thread for scroll callbacks. mListener is read again when the runnable runs.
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
	 * Adds the list to fill this layout, then attaches the default CustomLoadMoreView.
	 * setLoadMoreEnabled(true) does the first add of the footer, because setLoadMoreView finds
	 * nothing attached yet.
	 */
	private void initViews(AttributeSet attrs) {
		setVerticalGravity(VERTICAL);
		mRvList = new BaseRecyclerView(getContext(), attrs);
		mRvList.setId(R.id.k_RecyclerView);
		addView(mRvList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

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
				// 滚动状态变化时, 若显示空布局则隐藏加载更多
				if (mRvList.isShowEmptyView() && mCustomLoadMoreView != null) {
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
					if (lastVisiblePosition == -1){
						lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
					}
				} else if (layoutManager instanceof LinearLayoutManager) {
					// 线性布局
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
					lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
					if (lastVisiblePosition == -1){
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
				if (mLoadMoreEnabled && !mRvList.isShowEmptyView() && mListener != null && lastVisiblePosition >=(total - 2) && !mCustomLoadMoreView.isLoading() && !isLoadingMore && (dx > 0 || dy > 0) ) {
					// Set before the delayed callback, so scroll events during the 500 ms wait are
					// already blocked.
					isLoadingMore = true;
					if (isShowLoadMore){
						mCustomLoadMoreView.showLoading();
					}
					callOnLoadMore();
				}

			}
		});

		// Full-width, wrap-height RecyclerView params, so the footer spans the list when it is
		// added as an item view.
		mCustomLoadMoreView.getView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
