/*
 * Runs a tap-through walkthrough for new users: one ImageView steps through twelve guide drawables
 * while eleven click areas are revealed one after another. Each tap on the current area shows the
 * next image, hides that area and reveals the next one. The eleventh tap reveals the claim button
 * and asks the presenter for the guide amount; this fragment implements GuideCallback, so the
 * amount or a failure message is handled by the OnGuide methods. Tapping the claim button records
 * a one-time stat keyed by a shared preference flag, refreshes user info and closes the fragment.
 * initView must bind every view before initListener attaches handlers.
 */
package com.hz.wzsdk.ui.ui.fragments.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.guidepresenter.GuidePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.guide.NewerGuideBean;

/**
 * 新手引导获取
 */
public class NewerGuideFirstFragment extends BaseCoreFragment implements GuideCallback {

    @InjectPresenter
    GuidePresenter presenter;

    /**
     * First of eleven tap areas; each handler below hides its own area and sets the following one
     * VISIBLE, so the steps advance strictly in field order, first to eleventh.
     */
    private View viewFirstClick;

    private View viewSecondClick;

    private View viewThirdClick;

    private View viewFourthClick;

    private View viewFifthClick;

    private View viewSixthClick;

    private View viewSeventhClick;

    private View viewEighthClick;

    private View viewNinthClick;

    private View viewTenthClick;

    private View viewEleventhClick;

    /**
     * Claim button, made visible only by the eleventh tap handler; it also carries the breathing
     * animation started in initView.
     */
    private TextView tvGetMoneyRightNow;

    /**
     * A single image whose drawable is replaced on every step, from the second guide drawable on
     * the first tap to the twelfth on the eleventh.
     */
    private ImageView ivNewerGuideFirstFragment;

    /**
     * Shows the guide amount when OnGuideShow receives a non-null bean, and is hidden when the
     * bean is null.
     */
    private MultipleTextView mtvGuideMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newer_guide_first;
    }

    @Override
    protected void initData() {

    }

    /**
     * Every handler dereferences fields assigned in initView, so that method has to run first or
     * these calls throw NullPointerException.
     */
    @Override
    protected void initListener() {
        super.initListener();

        viewFirstClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that ClickUtils.isFastDoubleClick flags, leaving the image and the
                // visible area unchanged; the same guard opens every handler below.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Example: this first tap sets the second drawable; likewise the third tap, on
                // viewThirdClick, sets the forth drawable and reveals viewFourthClick.
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_second_fragment);
                // The tapped area is set to GONE before the next one is shown, and nothing here
                // makes it visible again, so each area handles at most one tap.
                viewFirstClick.setVisibility(View.GONE);
                viewSecondClick.setVisibility(View.VISIBLE);
            }
        });

        viewSecondClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_third_fragment);
                viewSecondClick.setVisibility(View.GONE);
                viewThirdClick.setVisibility(View.VISIBLE);
            }
        });

        viewThirdClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_forth_fragment);
                viewThirdClick.setVisibility(View.GONE);
                viewFourthClick.setVisibility(View.VISIBLE);
            }
        });

        viewFourthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_fifth_fragment);
                viewFourthClick.setVisibility(View.GONE);
                viewFifthClick.setVisibility(View.VISIBLE);
            }
        });

        viewFifthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_sixth_fragment);
                viewFifthClick.setVisibility(View.GONE);
                viewSixthClick.setVisibility(View.VISIBLE);
            }
        });

        viewSixthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_seventh_fragment);
                viewSixthClick.setVisibility(View.GONE);
                viewSeventhClick.setVisibility(View.VISIBLE);
            }
        });

        viewSeventhClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_eighth_fragment);
                viewSeventhClick.setVisibility(View.GONE);
                viewEighthClick.setVisibility(View.VISIBLE);
            }
        });

        viewEighthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_ninth_fragment);
                viewEighthClick.setVisibility(View.GONE);
                viewNinthClick.setVisibility(View.VISIBLE);
            }
        });

        viewNinthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_tenth_fragment);
                viewNinthClick.setVisibility(View.GONE);
                viewTenthClick.setVisibility(View.VISIBLE);
            }
        });

        viewTenthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_eleventh_fragment);
                viewTenthClick.setVisibility(View.GONE);
                viewEleventhClick.setVisibility(View.VISIBLE);
            }
        });

        viewEleventhClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Last step: the twelfth drawable is shown and the chain of tap areas ends, since
                // no further area is made visible.
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_twelfth_fragment);
                viewEleventhClick.setVisibility(View.GONE);
                // The claim button appears before the amount request returns, so it can be tapped
                // even if the request fails and OnGuideShow is never reached.
                tvGetMoneyRightNow.setVisibility(View.VISIBLE);

                //请求接口获取红包金额
                presenter.requestGuide();
            }
        });

        tvGetMoneyRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // The stat is sent only while the newerGuide flag reads false (false when unset);
                // the flag is then set on every claim, so later completions of the guide send no
                // further stat.
                if (!SPUtils.getBoolean("newerGuide",false)) {
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.
                            novice_reward.key, DelayPutStatHelper.DelayPutStatMnum.
                            novice_reward.loc, true);
                }
                // Written after the check above, so the very first claim still reports the stat.
                SPUtils.putBoolean("newerGuide", true);

                //刷新用户信息
                UserInfoManager.getInstance().refreshUserInfo();
                // Closes this fragment; refreshUserInfo is invoked first so the refresh is started
                // before leaving.
                pop();
            }
        });
    }

    @Override
    protected void initView() {
        // These lookups have to run before initListener uses the fields; the casts require the
        // layout ids to refer to an ImageView, a TextView and a MultipleTextView.
        ivNewerGuideFirstFragment = (ImageView) findViewById(R.id.iv_newer_guide_first_fragment);

        viewFirstClick = findViewById(R.id.view_first_click);
        viewSecondClick = findViewById(R.id.view_second_click);
        viewThirdClick = findViewById(R.id.view_third_click);
        viewFourthClick = findViewById(R.id.view_fourth_click);
        viewFifthClick = findViewById(R.id.view_fifth_click);
        viewSixthClick = findViewById(R.id.view_sixth_click);
        viewSeventhClick = findViewById(R.id.view_seventh_click);
        viewEighthClick = findViewById(R.id.view_eighth_click);
        viewNinthClick = findViewById(R.id.view_ninth_click);
        viewTenthClick = findViewById(R.id.view_tenth_click);
        viewEleventhClick = findViewById(R.id.view_eleventh_click);

        tvGetMoneyRightNow = (TextView) findViewById(R.id.tv_get_money_right_now);
        // The values rise from 1 to a peak of 1.25 and fall back to 1, so each cycle of the
        // breathing animation starts and ends at the same value.
        AnimationUtils.startBreathAnimation(tvGetMoneyRightNow, new float[]{1F, 1.1F, 1.2F,
                1.25F, 1.2F, 1.1F, 1F});

        mtvGuideMoney = (MultipleTextView) findViewById(R.id.mtv_guide_money);
    }

    /**
     * 新人引导金额获取
     * @param guideBean
     */
    @Override
    public void OnGuideShow(NewerGuideBean guideBean) {
        // A null bean hides the amount view; otherwise the amount is turned into text by string
        // concatenation before it is shown.
        if (guideBean != null) {
            mtvGuideMoney.setVisibility(View.VISIBLE);
            mtvGuideMoney.setContentText(guideBean.getGuideAmount() + "");
        } else {
            mtvGuideMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnGuideShowFailed(String toast) {
        // Only a toast is shown; the amount view keeps its current visibility and the claim button
        // stays usable.
        ToastUtils.toast(toast);
    }

}
