/*
 * Shows a dialog with a banner ad, a claim button and a separate countdown badge. A countdown
 * callback from the base class keeps the button disabled while seconds remain, and enables it and
 * hides the badge once the count reaches zero. A click does not close the dialog. Instead, a
 * debounced click is forwarded to an optional listener set through setClickListener, which decides
 * what happens next. The base class receives true for the back-cancel, closeable, auto-dismiss and
 * full-screen flags.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class ProgressUpDialog extends AdDialog {

    private MultipleTextView getButton;
    private FrameLayout adContainer;
    private Activity activity;
    private MultipleTextView countDownView;
    /**
     * Optional: while it is null, clicks on the button are debounced and then ignored.
     */
    private OnProgressClickListener clickListener;

    public ProgressUpDialog(Activity context) {
        super(context);
        activity = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected void initView() {
        getButton = findViewById(R.id.tv_get);
        adContainer = findViewById(R.id.fl_ad_container);
        countDownView = findViewById(R.id.mtv_btn_count_down);
        // The banner is requested before the countdown listener is registered, so the ad load
        // starts as soon as the views exist.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        // Worked ticks: second = 5 disables the button, sets the suffix to " ( 5 )" and shows the
        // badge with "5". second = 0 or below enables the button, clears the suffix and removes
        // the badge with GONE, which also frees its layout space.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long second) {
                LogUtil.debug5("弹窗广告倒计时是否结束：" + second);
                if (second <= 0) {
                    getButton.setEnabled(true);
                    getButton.setSuffixText("");
                    countDownView.setVisibility(View.GONE);
                } else {
                    getButton.setEnabled(false);
                    getButton.setSuffixText(" ( " + second + " )");
                    countDownView.setVisibility(View.VISIBLE);
                    // Prepending "" converts the long count to the String that setContentText
                    // takes.
                    countDownView.setContentText("" + second);
                }
            }
        });
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected boolean isCloseable() {
        return true;
    }

    @Override
    protected boolean isAutoDismiss() {
        return true;
    }

    /**
     * The listener is read at click time, so it may be set or replaced any time before the user
     * clicks.
     */
    public void setClickListener(OnProgressClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initListeners() {
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps on the same view return here, so the listener is not called
                // twice for one double tap.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onButtonClick();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_up;
    }

    public interface OnProgressClickListener {
        void onButtonClick();
    }
}
