/*
 * Shows a fixed reward page whose only action is a back icon that pops this fragment; initListener
 * needs ivBack already set by initView, so it must run after initView or the listener call throws
 * a NullPointerException.
 */
package com.hz.wzsdk.ui.ui.fragments.comm;

import android.view.View;
import android.widget.ImageView;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public class NewYearRewardFragment extends BaseCoreFragment {

    private ImageView ivBack;
    private ImageView ivBg;

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBg = findViewById(R.id.iv_bg);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_year_reward;
    }
}
