/*
 * Shows a centered popup that loads an info-flow ad into a container and offers two choices: go
 * earn more on a video page, or carry on with the current task. The constructor keeps the
 * activity, a type flag that picks the tip text, and the task bean that decides which video entry
 * the get button opens. initViews binds the views and requests the ad. bindListeners wires both
 * buttons and an AdDialog countdown listener that enables them when the count reaches zero.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.dp.DPSdk;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public class ToRewardVideoDialog extends AdDialog {

    private TextView titleText;
    private FrameLayout adContainer;
    private TextView getButton;
    private TextView continueButton;
    private MultipleTextView moneyText;
    private MultipleTextView countDownText;
    private MultipleTextView tipsText;

    private Activity activity;

    /**
     * Only the value 1 selects the next-task-bonus tip; any other value, including 0, selects the
     * blessing tip.
     */
    private int type;

    private TaskMainBean taskBean;

    public ToRewardVideoDialog(Activity activity, int type, TaskMainBean taskBean) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.taskBean = taskBean;
        // Back key and outside touches do not cancel the dialog at the Dialog level, so closing
        // goes through the buttons' dismiss calls.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected void initViews() {
        getButton = findViewById(R.id.tv_get);
        continueButton = findViewById(R.id.tv_continue_task);
        adContainer = findViewById(R.id.fl_ad_container);
        tipsText = findViewById(R.id.mtv_tips);
        countDownText = findViewById(R.id.mtv_btn_count_down);

        if (type == 1) {
            tipsText.setSuffixText("页面，有机会提升下次任务奖金");
        } else {
            tipsText.setSuffixText("页面，有机会触发财神赐福");
        }

        // 在容器中加载弹窗广告
        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void bindListeners() {
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a rapid second tap so the stat and the page launch do not fire twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The stat is recorded before the branch, so the click is counted even when an SDK
                // check fails and only a toast appears.
                DelayPutStatHelper.DelayPutStatMnum stat = DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click_in_pop_succeed;
                DelayPutStatHelper.getInstance().putStat(stat.key, stat.loc, true);
                // Cultivation type 2 opens the short video entry and type 3 the song-guessing draw
                // video, each only once its SDK has started. A null bean or any other type falls
                // back to the draw video entry with the extra tag "toRewardVideo".
                if (taskBean != null && taskBean.getCultivationType() == 2) {
                    if (DJXSdk.isStartSuccess()) {
                        QuickManager.INSTANCE.startWithAndroid(activity, "SHORT_VIDEO");
                    } else {
                        ToastUtils.toast("网络出现点小问题，请退出后重试");
                    }
                } else if (taskBean != null && taskBean.getCultivationType() == 3) {
                    if (DPSdk.isStartSuccess()) {
                        QuickManager.INSTANCE.startWithAndroid(activity, "DRAW_VIDEO_GUESSING_SONGS");
                    } else {
                        ToastUtils.toast("网络出现点小问题，请退出后重试");
                    }
                } else {
                    QuickManager.INSTANCE.startWithAndroid(activity, "DRAW_VIDEO", "toRewardVideo");
                }
                // Reached on every path, so the dialog closes after the failure toasts as well.
                dismiss();
            }
        });

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long second) {
                // Receives the remaining seconds. At zero or below, both buttons are enabled and
                // the label is hidden; otherwise the label shows the number, e.g. 3 shows "3".
                if (second <= 0) {
                    getButton.setEnabled(true);
                    continueButton.setEnabled(true);
                    countDownText.setVisibility(View.GONE);
                } else {
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setContentText(second + "");
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without recording a stat or opening any page.
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_profit;
    }

}
