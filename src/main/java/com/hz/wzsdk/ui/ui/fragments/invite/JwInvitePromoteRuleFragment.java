/*
 * Shows the promotion rules as an image loaded from a URL. The "params" argument picks the source:
 * "invite" loads the invite config, and "mulinvite" loads the multi-fission info. Each time
 * onSupportVisible fires, it shows loading and calls getData. The presenter answers through
 * getInviteConfig, multiFissionInfo or multiFissionInfoFail, and each of these hides loading.
 * initData is left empty because loading is driven by visibility instead of initial setup.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter.InviteFissionPresenterImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter.InviteFissionView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

/**
 * Description 邀请推广规则
 */
public class JwInvitePromoteRuleFragment extends BaseCoreFragment implements InviteFissionView {


    /**
     * An ImageView despite the name; the rule content is an image drawn from a URL.
     */
    private ImageView tvPromotionContent;
    private ImageView ivBack;
    private FrameLayout adContainer;
    private FrameLayout flAdBannerContainer;
    /**
     * Chooses which presenter request getData sends; set in initView.
     */
    private String params;

    @InjectPresenter
    InviteFissionPresenterImpl presenter;

    private void getData() {
        // TextUtils.equals accepts null; any value other than the two keys, null included, sends
        // no request.
        if (TextUtils.equals(params, "invite")) {
            presenter.loadInviteConfig();

        } else if (TextUtils.equals(params, "mulinvite")) {
            presenter.loadMultiFissionInfo();
        }
    }


    /**
     * Runs regardless of the visible flag, so loading is shown and the request repeated every time
     * this callback fires.
     */
    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        showLoading();
        getData();
    }

    public static JwInvitePromoteRuleFragment newInstance() {
        Bundle args = new Bundle();
        JwInvitePromoteRuleFragment fragment = new JwInvitePromoteRuleFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_rule;
    }

    @Override
    protected void initView() {
        // Read here, before any onSupportVisible call uses it in getData.
        params = getSupportArguments().getString("params");
        DelayPutStatHelper.getInstance().putStat(
                DelayPutStatHelper.DelayPutStatMnum.promotion_rules_show.key,
                DelayPutStatHelper.DelayPutStatMnum.promotion_rules_show.loc, true);
        tvPromotionContent = findViewById(R.id.tv_promotion_content);
        ivBack = findViewById(R.id.iv_back);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        // Banner uses the page-bottom ad location from the global content config.
        AdManager.getInstance().showBanner(_mActivity,
                flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeated taps so pop is not called twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                pop();
            }
        });
    }

    @Override
    public void getInviteConfig(InviteConfigBean inviteConfigBean) {
        hideLoading();
        // On a null config nothing is drawn, and the image keeps whatever it showed before.
        if (inviteConfigBean != null) {
            GlideUtils.with(getContext(), inviteConfigBean.getPromotionRule(),
                    tvPromotionContent);
        }
    }

    @Override
    public void multiFissionInfo(MultiFissionInfoBean multiFissionInfoBean) {
        hideLoading();
        if (multiFissionInfoBean != null) {
            // Same image target as getInviteConfig; only the source bean differs.
            GlideUtils.with(getContext(), multiFissionInfoBean.getPromotionRule(),
                    tvPromotionContent);
        }
    }

    @Override
    public void multiFissionInfoFail(String message) {
        // The presenter's message is shown as a toast before loading is hidden.
        ToastUtils.toast(message);
        hideLoading();
    }
}
