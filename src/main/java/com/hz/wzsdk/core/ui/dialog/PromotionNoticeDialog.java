/*
 * Shows a promotion notice with a banner ad and a confirm button that is held disabled while a
 * countdown runs. On each tick the countdown listener sets the button's enabled state and the
 * label's visibility. The banner is requested after the listener is registered. A confirm tap is
 * guarded against fast double clicks. It dismisses the dialog and then opens the promotion rule
 * screen through QuickManager with the "PROMOTION_RULE" and "invite" arguments.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class PromotionNoticeDialog extends AdDialog {

    private MultipleTextView confirmButton;

    private MultipleTextView countDownView;

    private FrameLayout adContainer;

    /**
     * Kept for the banner request and for the QuickManager launch that follows dismiss.
     */
    private Activity activity;

    public PromotionNoticeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.78f);
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected void initView() {
        confirmButton = findViewById(R.id.tv_btn);
        countDownView = findViewById(R.id.mtv_btn_count_down);
        adContainer = findViewById(R.id.fl_ad_container);
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long second) {
                // Every positive tick sets enabled to false again, so the button stays off until
                // the count reaches zero or below. A count of 2 disables the button and shows "2",
                // while 0 enables it and hides the label.
                if (second <= 0L) {
                    confirmButton.setEnabled(true);
                    countDownView.setVisibility(View.GONE);
                } else {
                    confirmButton.setEnabled(false);
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(second + "");
                }
            }
        });
        //展示广告
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖动
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // dismiss runs first, and the rule screen is then started from the stored
                // activity.
                dismiss();
                QuickManager.INSTANCE.startWithAndroid(activity, "PROMOTION_RULE", "invite");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_promotion_rule;
    }
}
