/*
 * Base for paged list screens that use one CustomRecyclerView. initView finds the views and lets
 * the subclass create mAdapter and the layout manager, and initListener wires pull-to-refresh and
 * load-more to the abstract getData. Subclasses fetch the page held in page and report back
 * through getDataCallBack, which replaces the list on page 1 and appends on later pages while
 * switching between the list, empty and loading views. The TITLE argument decides the layout and
 * whether rlForHide is passed as the container for the empty and loading views.
 */
package com.hz.wzsdk.core.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;

public abstract class BaseRcvPagingFragment<T extends AdAdapterBean> extends BaseCoreFragment {

    protected static final String TITLE = "title";

    protected CustomToolBar mToolBar;
    protected CustomRecyclerView mRecycle;
    protected RelativeLayout rlForHide;

    protected RVAdapter<T> mAdapter;
    protected boolean isPullRefresh;//是否为下拉刷新

    /**
     * This is a 1-based page counter: pull refresh resets it to 1, load more increments it, and
     * getDataCallBack treats 1 as the first page.
     */
    protected int page = 1;
    protected int spinnerPosition = 0;//筛选条件
    /**
     * Value read from the TITLE argument. A value of 0 means no toolbar and the plain layout, and
     * any other value is passed to the toolbar's setTitle.
     */
    protected int title = 0;

    /**
     * Time in ms of the last pull refresh that actually fetched data, used to allow at most one
     * fetch per 10 s.
     */
    private long lastRefreshTime = 0;

    protected void defaultLibLayoutManager() {//用线性布局的时候
        FixLinearLayoutManager linearLayoutManager = new FixLinearLayoutManager(mContext);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only adapter position 0 gets a top offset of dp_1; this decoration adds no
                // spacing to any other item.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) parent.getResources().getDimension(R.dimen.dp_1);
                }
            }
        });
    }

    protected void defaultRankLayoutManager() {//排行榜用这个
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(linearLayoutManager);
    }

    /*** 初始化一些adapter  ***/
    protected abstract void initAdapter();

    /**
     * 初始化layoutManager
     */
    protected abstract void initLayoutManager();

    /*** 获取数据  ***/
    public abstract void getData();

    protected void getDataCallBack(PagingBean<T> itemBean, boolean errorOrnoNetData) {
        getDataCallBack(itemBean, errorOrnoNetData, false);
    }

    /**
     * @param itemBean
     * @param errorOrnoNetData 为 true 时非首页不再加载更多
     */
    protected void getDataCallBack(PagingBean<T> itemBean, boolean errorOrnoNetData, boolean toUseCacheIfEmpty) {
        hideLoadEtcView();
        // On page 1 the refresh indicator is closed and load more is re-armed. An empty result
        // keeps the current rows only when toUseCacheIfEmpty is set and the adapter already has
        // data; otherwise the adapter is cleared and the empty view is shown.
        if (page == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                mRecycle.refreshComplete();
            }
            mRecycle.loadMoreReLoad();

            if (itemBean == null || itemBean.getList() == null || itemBean.getList().size() == 0) {
                if (toUseCacheIfEmpty && mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    //保留页面已有的数据
                } else {
                    mAdapter.clear();
                    showEmptyView();
                }
            } else if (itemBean.getList().size() < 3 && minShowEmpty()) {//要求大于等于三条数据，才能显示列表
                mAdapter.clear();
                showEmptyView();
            } else {
                mAdapter.replaceAll(itemBean.getList());
            }
        } else {
            // On later pages, errorOrnoNetData ends paging through hasNoMore and appends nothing.
            // Otherwise the items are appended, a null bean adds nothing, and load more is marked
            // complete.
            if (errorOrnoNetData) {
                mRecycle.hasNoMore();
            } else {
                if (itemBean != null) {
                    mAdapter.addAll(itemBean.getList());
                }
                mRecycle.loadMoreComplete();
            }
        }
    }

    protected boolean minShowEmpty() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // title is set in onCreateView, so the toolbar layout is chosen only when a non-zero TITLE
        // argument was passed.
        if (title != 0) {
            return R.layout.layout_paging_single_list_with_toolbar;
        }
        return R.layout.layout_paging_single_list;
    }

    @Override
    protected void initListener() {
        super.initListener();

        if (title != 0) {
            mToolBar.setOnBackClickListener(view -> pop());
        }

        mRecycle.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Throttle example: if the last fetching refresh was at 0 ms, a pull at 4000 ms
                // only closes the indicator, while a pull at 10001 ms resets page to 1 and calls
                // getData.
                if (System.currentTimeMillis() - lastRefreshTime > 10000) {//重复点击，在10s内重复的
                    isPullRefresh = true;
                    page = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                } else {
                    isPullRefresh = false;
                    mRecycle.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // page is advanced before getData so the next page is fetched. getDataCallBack
                // then appends the results because page is above 1.
                page++;
                getData();
            }
        });
    }


    @Override
    protected void initView() {
        if (title != 0) {
            mToolBar = findViewById(R.id.tool_bar);
            mToolBar.setTitle(title);
        }
        rlForHide = findViewById(R.id.rl_for_hide);

        mRecycle = findViewById(R.id.rcv);
        mRecycle.setLoadMoreEnabled(true);
        mRecycle.setRefreshEnabled(true);

        // initAdapter must assign mAdapter before it is attached here. initLayoutManager runs
        // after mRecycle is found because the default managers call mRecycle.setLayoutManager.
        initAdapter();
        mRecycle.setAdapter(mAdapter);
        initLayoutManager();
    }

    @Override
    public void hideEmptyView() {
        // With a title, the show and hide helpers pass rlForHide as the container; without one
        // they pass null.
        if (title != 0) {
            super.hideEmptyView(rlForHide);
        } else {
            super.hideEmptyView(null);
        }
    }

    public void hideLoadEtcView() {
        hideEmptyView();
        hideSetLoading();
        hideErrorView();
    }

    @Override
    public void showEmptyView() {
        if (title != 0) {
            super.showEmptyView(rlForHide);
        } else {
            super.showEmptyView(null);
        }
    }

    public void showSetLoading() {
        if (title != 0) {
            super.showLoading(rlForHide);
        } else {
            super.showLoading(null);
        }
    }

    public void hideSetLoading() {
        if (title != 0) {
            super.hideLoading(rlForHide);
        } else {
            super.hideLoading(null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are created when absent so the getInt below has a bundle. title is set before
        // delegating because getLayoutId, initView and the show/hide helpers all branch on it.
        if (getSupportArguments() == null) {
            addSupportArguments(new Bundle());
        }
        title = getSupportArguments().getInt(TITLE, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The first remote load shows the loading view and fetches the current page, which is 1
        // unless it was changed earlier.
        showSetLoading();
        getData();
    }

    /*** 处理筛选条件里面的品类索引数据 ***/
    public int dealGroupType(int groupType) {
        return 0;
    }

    public void spinnerFreshData() {
        // Does nothing when isSupportFristVisible is true or there are no arguments. Otherwise it
        // shows loading, reads spinnerPosition and page from the arguments (defaults 0 and 1), and
        // scrolls the list to the top.
        if (isSupportFristVisible()) return;

        Bundle bundle = getSupportArguments();
        if (bundle == null) return;

        showSetLoading();

        spinnerPosition = bundle.getInt("spinnerPosition", 0);
        page = bundle.getInt("page", 1);

        if (mRecycle != null)
            mRecycle.scrollToTop();
    }

    /**
     * LinearLayoutManager that reports no support for predictive item animations;
     * defaultLibLayoutManager uses it.
     */
    private static class FixLinearLayoutManager extends LinearLayoutManager {

        public FixLinearLayoutManager(Context context) {
            super(context);
        }

        public FixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

    }

}
