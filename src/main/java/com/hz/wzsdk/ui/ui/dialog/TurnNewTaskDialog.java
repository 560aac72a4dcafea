/*
 * Shows a centered popup announcing a new task: the constructor's content string fills the money
 * view and an info-flow ad loads into a container. initViews binds the views, fills the amount,
 * registers the countdown listener and requests the ad. bindListeners then makes the accept button
 * close the dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class TurnNewTaskDialog extends AdDialog {

    private TextView titleText;
    private FrameLayout adContainer;
    private MultipleTextView acceptTaskButton;
    private MultipleTextView moneyText;
    private MultipleTextView countDownText;

    private Activity activity;

    /**
     * Placed unchanged into the money view's content text.
     */
    private String content;

    public TurnNewTaskDialog(Activity activity, String content) {
        super(activity);
        this.activity = activity;
        this.content = content;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.tv_title);
        moneyText = findViewById(R.id.mtv_content_money);
        acceptTaskButton = findViewById(R.id.tv_accept_task);
        adContainer = findViewById(R.id.fl_new_task_ad_container);
        countDownText = findViewById(R.id.mtv_btn_count_down);

        moneyText.setContentText(content);

        // With 5 seconds left, the accept button's suffix reads " ( 5 )" and the label shows "5".
        // At zero the suffix is cleared, the button is enabled and the label is hidden.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long second) {
                if (second <= 0) {
                    acceptTaskButton.setEnabled(true);
                    acceptTaskButton.setSuffixText("");
                    countDownText.setVisibility(View.GONE);
                } else {
                    acceptTaskButton.setSuffixText(" ( "+second + " )");
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setContentText(second + "");
                }
            }
        });

        // 在容器中加载弹窗广告
        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected boolean canCancelOnBack() {
        return true;
    }

    @Override
    protected void bindListeners() {
        acceptTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting only closes the dialog; no stat or navigation happens here.
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_turn_new_task;
    }

}
