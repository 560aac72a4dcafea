/*
 * Pull-to-refresh wrapper around a ListView that it creates itself on top of PullToRefreshBase. It
 * sets itself as the list's scroll listener and passes every event on to an optional outside
 * listener. The readiness checks tell the base when the list is at its top or bottom. When
 * scrolling-while-refreshing is on, a FooterLoadingLayout added as a list footer (sShowTipFlag)
 * stands in for the base footer. Stopping or flinging at the bottom then calls onFooterRefresh,
 * unless that footer shows no more data. onFooterRefresh and onReset move footerState and copy the
 * state to the list footer.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.FooterResetStateTask;


public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {


    /**
     * Created on the first call that enables scrolling-while-refreshing and null until then. After
     * that it stays attached to the list.
     */
    public LoadingLayout sShowTipFlag;

    public ListView listView;

    /**
     * Outside listener that receives events after internal handling; the ListView's own listener
     * always remains this view.
     */
    public AbsListView.OnScrollListener scrollListener;

    public PullToRefreshListView(Context context) {
        super(context, null);
        setFooterEnabled(false);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFooterEnabled(false);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public ListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs are not used. The list is stored before it is returned, so the readiness checks
        // can read listView.
        ListView lv = new ListView(context);
        lv.setOnScrollListener(this);
        setListView(lv);
        return lv;
    }

    @Override
    public boolean isReadyForPullDownScroll() {
        Adapter adapter = listView.getAdapter();
        // With no adapter or an empty one, a pull down is always allowed.
        if (adapter != null && !adapter.isEmpty()) {
            int mostTop = (listView.getChildCount() > 0) ? listView.getChildAt(0).getTop() : 0;
            // Ready only when position 0 is first visible and its top is not scrolled above the
            // list, so a first child at top −4 blocks the pull.
            if (mostTop >= 0) {
                return listView.getFirstVisiblePosition() == 0;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isReadyForPullUp() {
        boolean isReadyUp = true;
        Adapter adapter = listView.getAdapter();
        if (adapter != null && !adapter.isEmpty()) {
            int lastItemPosition = adapter.getCount() - 1;
            int lastVisiblePosition = listView.getLastVisiblePosition();
            // One item short still counts: with 20 items (last index 19), a last visible position
            // of 18 passes.
            isReadyUp = lastVisiblePosition >= (lastItemPosition - 1);
            if (isReadyUp) {
                // 可能列表加载了不少数据，此时最后一个Item显示并未占满整个区域，判断底部是否空闲
                int childIndex = Math.min(lastVisiblePosition - listView.getFirstVisiblePosition(),
                        listView.getChildCount() - 1);
                View lastVisibleChild = listView.getChildAt(childIndex);
                isReadyUp = (lastVisibleChild != null && lastVisibleChild.getBottom() <= listView.getBottom());
            }
        }
        return isReadyUp;
    }

    @Override
    public LoadingLayout getFooterLayout() {
        // Which footer the base works with depends on the scrolling-while-refreshing flag.
        return this.isScrollingWhileRefreshingEnabled() ? sShowTipFlag : footerLayout;
    }

    @Override
    public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        if (this.isScrollingWhileRefreshingEnabled() != allowScrollingWhileRefreshing) {
            this.scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
            LoadingLayout footerLayout;
            if (this.scrollingWhileRefreshingEnabled) {
                boolean disabled = false;
                if (this.sShowTipFlag == null) {
                    this.sShowTipFlag = new FooterLoadingLayout(this.getContext());
                    // Added only once, with no data and not selectable.
                    this.listView.addFooterView((FooterLoadingLayout) this.sShowTipFlag,
                            null, false);
                }
                footerLayout = this.sShowTipFlag;
                disabled = true;
                footerLayout.setLoadingVisible(disabled);
            } else if (this.sShowTipFlag != null) {
                footerLayout = this.sShowTipFlag;
                // Turning the flag off hides the list footer but leaves it attached.
                footerLayout.setLoadingVisible(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.isScrollingWhileRefreshingEnabled()) {
            // Auto-load runs on IDLE or FLING but not while the user is still touching, and is
            // skipped once the list footer shows NO_MORE_DATA.
            boolean btm = (this.sShowTipFlag == null || this.sShowTipFlag.getCurState() != RefreshState.NO_MORE_DATA);
            if (btm && (scrollState == SCROLL_STATE_IDLE ||
                    scrollState == SCROLL_STATE_FLING)) {
                if (isReadyForPullUp()) {
                    onFooterRefresh();
                }
            }
        }
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    public void updateNoMoreDataState(boolean reset) {
        if (this.sShowTipFlag != null) {
            RefreshState target = reset ? RefreshState.RESET : RefreshState.NO_MORE_DATA;
            // When scrolling-while-refreshing is on, getFooterLayout returns this same object, so
            // the second setState below sees an unchanged state and does nothing.
            this.sShowTipFlag.setState(target);
        }
        LoadingLayout footer = this.getFooterLayout();
        if (footer != null) {
            footer.setState(reset ? RefreshState.RESET : RefreshState.NO_MORE_DATA);
        }
    }

    public void onReset() {
        // A reset runs only while a footer refresh is in progress. The FooterResetStateTask follows after
        // the refresh delay, and touch stays off meanwhile.
        if (this.isFooterRefreshing()) {
            this.footerState = RefreshState.RESET;
            this.onStateChanged(footerState, false);
            postDelayed(new FooterResetStateTask(this), this.getResetDelay());
            this.resetFooter();
            touchEnabled = false;
        }
        // The list footer is reset even when no footer refresh was running.
        if (this.sShowTipFlag != null) {
            this.sShowTipFlag.setState(RefreshState.RESET);
        }
    }

    @Override
    public void onFooterRefresh() {
        // Guards against starting a second refresh. A repeat call only sets REFRESHING on the list
        // footer again, and setState ignores that.
        if (!this.isFooterRefreshing()) {
            this.footerState = RefreshState.REFRESHING;
            this.onStateChanged(footerState, false);
            if (this.footerLayout != null) {
                this.footerLayout.setState(footerState);
            }
            if (this.onRefreshListener != null) {
                // The listener is called after the reset delay rather than right away.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshListener.onPullUpToRefresh(PullToRefreshListView.this);
                    }
                }, this.getResetDelay());
            }
        }
        if (this.sShowTipFlag != null) {
            this.sShowTipFlag.setState(RefreshState.REFRESHING);
        }
    }
}
