/*
 * Shows the sign-up explanation from a string resource that is rendered as HTML, and closes the
 * screen when the user taps the acknowledge button.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

/**
 * ================================================
 * Description:多裂变 - 邀请签约 - 签约说明
 * <p>
 * ================================================
 */
public class JwMultiFissionInviteSignIntroFragment extends BaseCoreFragment {

    private TextView tvSignIntroduce;
    private TextView tvIKnow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_sign_intro;
    }

    @Override
    protected void initView() {
        tvSignIntroduce = findViewById(R.id.tv_sign_introduce);
        // fromHtml turns the markup in the resource into styled text instead of showing the raw
        // tags.
        tvSignIntroduce.setText(Html.fromHtml(getString(R.string.sign_introduce)));
        tvIKnow = findViewById(R.id.tv_I_know);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvIKnow.setOnClickListener(view -> {
            // A fast second tap is ignored so the fragment is not popped twice.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            pop();
        });
    }

    @Override
    protected void initData() {

    }
}
