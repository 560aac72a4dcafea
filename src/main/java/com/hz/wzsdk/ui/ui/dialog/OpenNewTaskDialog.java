/*
 * Shows a non-cancelable dialog with a banner ad and a claim button whose label counts down. On
 * each countdown tick from the base class, the button label gets the seconds left as a suffix. At
 * zero the suffix is cleared and the button is enabled. Clicking the button dismisses the dialog
 * and then starts the "JW_HOME" route through QuickManager, using the stored Activity.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class OpenNewTaskDialog extends AdDialog {

    /**
     * Kept separately from getContext() because both the banner request and the post-dismiss
     * navigation take an Activity.
     */
    private Activity mContext;
    private MultipleTextView tvGet;
    private FrameLayout adContainer;

    public OpenNewTaskDialog(Activity activity) {
        super(activity);
        mContext = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected void initView() {
        tvGet = findViewById(R.id.tv_get);
        adContainer = findViewById(R.id.fl_ad_container);

        // For example, second = 3 sets the suffix to " ( 3 )". second = 0 or a negative value
        // clears the suffix and enables the button. This listener never disables the button
        // itself.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long second) {
                LogUtil.debug5("弹窗广告倒计时是否结束：" + second);
                if(second <= 0){
                    tvGet.setEnabled(true);
                    tvGet.setSuffixText("");
                }else {
                    tvGet.setSuffixText(" ( " + second + " )");
                }
            }
        });

        // The ad slot comes from the global ContentConfig bean, which must already be loaded when
        // the dialog builds its views.
        AdManager.getInstance().showBanner(mContext, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected boolean isBackCancelable() {
        // Tells the base class that the back key may close the dialog, even though
        // setCancelable(false) was called in the constructor.
        return true;
    }

    @Override
    protected void initListeners() {
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigation starts, so it does not stay above the
                // screen that opens.
                dismiss();
                QuickManager.INSTANCE.startWithAndroid(mContext, "JW_HOME");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_new_task;
    }
}
