/*
 * Abstract base for paged list fragments built on CustomRecyclerView: it handles layout choice,
 * loading and empty states, throttling of pull to refresh and page bookkeeping, while subclasses
 * supply the adapter, the layout manager and getData. A nonzero title argument selects a layout
 * with a toolbar, and then the loading and empty views are scoped to rlForHide; otherwise null is
 * passed to the base. getData reads page, which refresh resets to 1 and load-more increments.
 * Subclasses pass each result to getDataCallBack, which replaces the list on page 1, appends on
 * later pages and steps page back when a later page is empty.
 */
package com.hz.wzsdk.ui.ui.fragments.libaray;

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
import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

/**
 * 弹层，分页recyclerview 公共父类1
 */
public abstract class BaseRcvPagingFragment<T extends AdAdapterBean> extends BaseCoreFragment {
    protected static final String TITLE = "title";
    protected CustomToolBar mToolBar;
    protected int page = 1;//第几页
    protected CustomRecyclerView mRecycle;
    protected int spinnerPosition = 0;//下拉条目默认位置
    protected RVAdapter<T> mAdapter;
    protected RelativeLayout rlForHide;
    protected int title;//弹窗名字

    @Override
    protected int getLayoutId() {
        // A nonzero title selects the layout with a toolbar; zero, the value when the argument is
        // missing, selects the plain list.
        if (title != 0) {
            return R.layout.layout_paging_single_list_with_toolbar;
        }
        return R.layout.layout_paging_single_list;
    }

    protected abstract void initAdapter();

    protected abstract void initLayoutManager();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Makes sure arguments exist so the getInt below has a bundle to read; it reads title
        // before delegating to super.onCreateView, and getLayoutId and initView branch on it.
        if (getSupportArguments() == null) {
            addSupportArguments(new Bundle());
        }
        title = getSupportArguments().getInt(TITLE, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * With the toolbar layout, loading is scoped to rlForHide; otherwise null is passed to the
     * base.
     */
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

    /**
     * Clears the empty, loading and error states before a result is applied.
     */
    public void hideLoadEtcView() {
        hideEmptyView();
        hideSetLoading();
        hideErrorView();
    }

    public int dealGroupType(int groupType) {
        return 0;
    }

    public abstract void getData();

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showSetLoading();
        getData();
    }


    @Override
    protected void initListener() {
        super.initListener();
        if (title != 0) {
            // The toolbar is looked up only in the titled layout, so the back listener is attached
            // only then; mToolBar stays null otherwise.
            mToolBar.setOnBackClickListener(view -> pop());
        }

        mRecycle.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before getData so the subclass fetches the next page;
                // getDataCallBack steps it back if that page comes back empty.
                page++;
                getData();
            }

            @Override
            public void onRefresh() {
                // Refreshes are throttled to one per 10 seconds. For example, a pull 4 s after the
                // last accepted refresh only ends the spinner and fetches nothing. lastRefreshTime
                // starts at 0, so the first pull passes.
                if (System.currentTimeMillis() - lastRefreshTime > 10000) {
                    // Tells getDataCallBack that a pull spinner is running and must be ended when
                    // page 1 arrives.
                    isPullRefresh = true;
                    page = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                } else {
                    isPullRefresh = false;
                    mRecycle.refreshComplete();
                }
            }
        });
    }

    @Override
    protected void initView() {
        if (title != 0) {
            mToolBar = findViewById(R.id.tool_bar);
            mToolBar.setTitle(title);
            rlForHide = findViewById(R.id.rl_for_hide);
        }
        mRecycle = findViewById(R.id.rcv);
        mRecycle.setLoadMoreEnabled(true);
        mRecycle.setRefreshEnabled(true);
        // initAdapter must assign mAdapter, since it is set on the list on the next line.
        initAdapter();
        mRecycle.setAdapter(mAdapter);
        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets a bottom gap of the dp_10 dimension.
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        initLayoutManager();
    }

    @Override
    public void showEmptyView() {
        if (title != 0) {
            super.showEmptyView(rlForHide);
        } else {
            super.showEmptyView(null);
        }
    }

    @Override
    public void hideEmptyView() {
        if (title != 0) {
            super.hideEmptyView(rlForHide);
        } else {
            super.hideEmptyView(null);
        }
    }


    public void spinnerFreshData() {
        // Skips the refresh when isSupportFristVisible returns true or no arguments exist;
        // otherwise it restores spinnerPosition and page from arguments, defaulting to 0 and 1,
        // and scrolls to the top, leaving the getData call to the caller.
        if (isSupportFristVisible()) {
            return;
        }
        Bundle bundle = getSupportArguments();
        if (bundle == null) {
            return;
        }
        showSetLoading();
        spinnerPosition = bundle.getInt("spinnerPosition", 0);
        page = bundle.getInt("page", 1);
        if (mRecycle != null) {
            mRecycle.scrollToTop();
        }
    }


    protected boolean isPullRefresh;
    private long lastRefreshTime;//上次刷新时间


    //todo 类似 rank页面的 布局管理器，可以继承实现
    protected void defaultLibLayoutManager() {
        // Uses the layout manager with predictive animations off, and adds a dp_1 top offset to
        // the first item only, on top of the dp_10 bottom gap that every item gets.
        RecyclerView.LayoutManager layoutManager = new FixLinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) parent.getResources().getDimension(R.dimen.dp_1);
                }
            }
        });
    }

    ///todo 类似rank页面的 布局管理器，可以继承实现
    protected void defaultRankLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layoutManager);
    }


    /**
     * 首页数据少于3条时是否显示空布局
     */
    protected boolean minShowEmpty() {
        return false;
    }

    protected void getDataCallBack(PagingBean<T> pagingBean, boolean withCache) {
        // Passes loadEmpty as false, so an empty first page always clears the list and shows the
        // empty view.
        getDataCallBack(pagingBean,withCache,false);
    }

    /**
     * 列表回调
     * @param pagingBean            分页数据bean
     * @param withCache             是否显示缓存
     */
    protected void getDataCallBack(PagingBean<T> pagingBean, boolean withCache, boolean loadEmpty) {
        hideLoadEtcView();
        // Page 1 is a first load or a refresh: it ends any pull spinner, resets load-more with
        // loadMoreReLoad and replaces items rather than appending them.
        if (page == 1) {//刷新
            if (isPullRefresh) {//下拉刷新
                isPullRefresh = false;
                mRecycle.refreshComplete();
            }
            mRecycle.loadMoreReLoad();
            if (pagingBean == null || pagingBean.getList() == null || pagingBean.getList().size() == 0) {
                // With loadEmpty true, an empty first page keeps the items already shown; the list
                // is cleared and the empty view shown only when the adapter has no items.
                if (!loadEmpty || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.clear();
                    showEmptyView();
                }
            } else if (pagingBean.getList().size() < 3 && minShowEmpty()) {//小于3条视为没结果
                mAdapter.clear();
                showEmptyView();
            } else {
                mAdapter.replaceAll(pagingBean.getList());
            }
        } else if (withCache) {
            mRecycle.hasNoMore();
        } else {
            // A null or empty result on a later page adds nothing, steps page back and enters the
            // no-more state.
            if (pagingBean == null || pagingBean.getList() == null || pagingBean.getList().size() == 0) {
                // Example: load-more raised page from 2 to 3; an empty page 3 sets it back to 2,
                // so the next load-more asks for page 3 again.
                page--;
                mRecycle.hasNoMore();
            } else {
                mAdapter.addAll(pagingBean.getList());
                mRecycle.loadMoreComplete();
            }
        }
    }


    /**
     * A LinearLayoutManager that turns off predictive item animations and inherits all other
     * behaviour.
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
