/*
 * Lets the user type a member id, search for matching fans and page through the results in a list
 * that can load more rows but not be pulled to refresh. A search press resets pageNum to 1, saves
 * the trimmed text in memberId and calls presenter.loadMyFans. Load-more raises pageNum and
 * repeats the call with the saved memberId. The presenter answers through myFansSuccess or
 * myFansFail, which branch on pageNum to either replace the list or append to it. A bottom banner
 * ad is shown when the view is built, and an info-flow ad when the first page comes back empty.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.FissionMyPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.FansPromotionCallback;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionPromotionBean;
import com.hz.wzsdk.ui.ui.adapter.fission.JwFissionsFansAdapter;

import java.util.List;

/**
 * ================================================
 * Description:多裂变 - 邀请推广排行榜 - 搜索
 * <p>
 * ================================================
 */
public class JwMultiFissionInvitePromotionSearchFragment extends BaseCoreFragment implements FansPromotionCallback{
    /**
     * Injected by the base fragment; initListener and the callbacks below rely on it being set
     * before any click.
     */
    @InjectPresenter
    FissionMyPresenter presenter;

    private LinearLayout llBack;
    private EditText etMemberId;
    private ImageView ivDelIcon;
    private ShapeTextView stvSearch;
    private LinearLayout llNoFans;
    private CustomRecyclerView rvList;
    private FrameLayout flAdContainer, flAdContainer2;
    private JwFissionsFansAdapter fansAdapter;

    /**
     * The id saved at the last search press, not the live field text, so editing the box without
     * pressing search does not change what later pages query.
     */
    private String memberId;
    /**
     * Checked only on a first-page success, where it is cleared after refreshComplete stops the
     * refresh indicator.
     */
    protected boolean isPullRefresh;
    private long lastRefreshTime;
    /**
     * pageSize is fixed at 10 per request; pageNum starts at 1 and is reset to 1 by each new
     * search.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_promotion_search;
    }

    @Override
    protected void initView() {
        llBack = findViewById(R.id.ll_back);
        etMemberId = findViewById(R.id.et_memberId);
        ivDelIcon = findViewById(R.id.iv_del_icon);
        stvSearch = findViewById(R.id.stv_search);
        llNoFans = findViewById(R.id.ll_no_fans);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        rvList = findViewById(R.id.rv_list);
        //初始化列表
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setLoadMoreEnabled(true);
        rvList.setRefreshEnabled(false);// 关闭下拉刷新
        // Built with the host activity; first-page results replace its rows and later pages are
        // appended.
        fansAdapter = new JwFissionsFansAdapter(_mActivity);
        rvList.setAdapter(fansAdapter);

        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    protected void initListener() {
        super.initListener();
        //返回键监听
        llBack.setOnClickListener(view -> {
            // The keyboard is hidden after the pop so it does not stay open over the previous
            // screen.
            pop();
            KeyboardUtils.hideSoftInput(_mActivity);
        });

        //搜索监听
        stvSearch.setOnClickListener(view -> {
            // Repeated taps are dropped so a double tap does not send two page-1 requests.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            KeyboardUtils.hideSoftInput(stvSearch);
            memberId = etMemberId.getText().toString().trim();
            // Resetting to 1 makes myFansSuccess take its replace branch rather than appending to
            // the old result.
            pageNum = 1;
            showLoading(null);
            presenter.loadMyFans(pageSize, pageNum, memberId);
        });

        // Explicit focus request so tapping the field always moves the cursor there.
        etMemberId.setOnClickListener(v -> etMemberId.requestFocus());

        //搜索输入监听
        etMemberId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text; clearing it through the
                // icon fires this again and hides the icon.
                if (s.length() > 0) {
                    ivDelIcon.setVisibility(View.VISIBLE);
                } else {
                    ivDelIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //删除输入内容监听
        ivDelIcon.setOnClickListener(view -> etMemberId.setText(""));

        //列表加载更多监听
        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so after a search two load-more
                // triggers ask for page 3 with the same memberId.
                pageNum++;
                presenter.loadMyFans(pageSize, pageNum, memberId);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void myFansSuccess(MultiFissionFansBean myFansBean) {
        hideLoading(null);
        // Page 1 means a new search: the load-more state is reset and the list is either filled or
        // swapped for the empty view.
        if (pageNum == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                rvList.refreshComplete();//停止刷新
            }
            // Resets load-more after a new search so paging works again even if an earlier search
            // ran out of pages.
            rvList.loadMoreReLoad();
            if (myFansBean != null && myFansBean.getList() != null && myFansBean.getList().size() > 0) {
                llNoFans.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                List<MultiFissionFansBean.FansListBean> fansList = myFansBean.getList();
                fansAdapter.replaceAll(fansList);
            } else {
                rvList.setVisibility(View.GONE);
                llNoFans.setVisibility(View.VISIBLE);

                //列表无数据时展示广告
                AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
            }
        } else {
            // An empty or missing later page ends paging through hasNoMore; otherwise the rows are
            // appended and load-more is released.
            if (myFansBean == null || myFansBean.getList() == null || myFansBean.getList().size() == 0) {
                rvList.hasNoMore();
            } else {
                fansAdapter.addAll(myFansBean.getList());
                rvList.loadMoreComplete();
            }
        }
    }

    @Override
    public void myFansFail(String msg) {
        hideLoading(null);
        // Any failure, including one on a later page, hides the whole list and shows the empty
        // view with the server message.
        rvList.setVisibility(View.GONE);
        llNoFans.setVisibility(View.VISIBLE);
        ToastUtils.toast(msg);
    }

    /**
     * Part of the callback interface; this screen only requests fans, so the promotion callbacks
     * do nothing.
     */
    @Override
    public void myPromotionSuccess(MultiFissionPromotionBean myPromotionBean) {

    }

    @Override
    public void myPromotionFail(String msg) {

    }
}
