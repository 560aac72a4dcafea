/*
 * Paged list of amount records for one currency and fund type, built on BaseRcvPagingFragment.
 * newInstance stores currencyType and fundType in support arguments, and getData re-reads them on
 * every request. getData also reads a group type under the key "spinnerPosition", which
 * newInstance never sets, so it is 1 unless another caller adds it. The request runs on the IO
 * executor, and the result is passed to the base class's getDataCallBack.
 */
package com.hz.wzsdk.ui.ui.fragments.assets;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.AmountDetailCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet2.AmountDetailPresenter;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;
import com.hz.wzsdk.ui.ui.adapter.assets.AssetsRecordDetailsAdapter;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;

/**
 * 钱包详情（多币种）
 */

public class AssetsRecordDetailsFragment extends BaseRcvPagingFragment<AmountDetailListBean.AmountDetailBean> implements AmountDetailCallback {

    /**
     * Bundle keys used by newInstance and read back in getData.
     */
    private final static String FUND_TYPE = "fundType";
    private final static String CURRENCY_TYPE = "currencyType";
    private final static String GROUP_TYPE = "groupType";
    private int fundType;
    private int currencyType;
    private int groupType;

    @InjectPresenter
    private AmountDetailPresenter mPresenter;

    public static AssetsRecordDetailsFragment newInstance(int currencyType, int fundType) {
        AssetsRecordDetailsFragment fragment = new AssetsRecordDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENCY_TYPE, currencyType);
        bundle.putInt(FUND_TYPE, fundType);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    /**
     * Arguments are re-read on each call with defaults of 0 for fund type, 2 for currency and 1
     * for group type. page is read from the base class when the IO task runs, and the page size is
     * fixed at 15.
     */
    @Override
    public void getData() {
        fundType = getSupportArguments().getInt(FUND_TYPE, 0);
        currencyType = getSupportArguments().getInt(CURRENCY_TYPE, 2);
        groupType = getSupportArguments().getInt("spinnerPosition", 1);

        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... args) {
                mPresenter.loadAmountDetail(15, page, fundType, currencyType, groupType);
            }
        });
    }

    @Override
    public void onAmountDetailResult(AmountDetailListBean data, boolean hasNoMore) {
        // Hands data and the end-of-list flag to the base paging logic, which decides between
        // replacing, appending and finishing.
        getDataCallBack(data, hasNoMore);
    }

    @Override
    protected void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layoutManager);
        // Adds a dp_3 top offset only above the first adapter position.
        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) parent.getResources().getDimension(R.dimen.dp_3);
                }
            }
        });
    }

    /**
     * Releases ads held by the adapter. The cast relies on initAdapter having created an
     * AssetsRecordDetailsAdapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null){
            ((AssetsRecordDetailsAdapter)mAdapter).destroyAd();
        }
    }

    @Override
    protected void initAdapter() {
        mAdapter = new AssetsRecordDetailsAdapter(getActivity());
    }

}
