/*
 * Shows the withdrawal flow's dialogs from one shared instance that is created on first use. Each
 * public method builds a new dialog for its call, so the methods keep no state between calls. Most
 * dialogs are shown at once, but the risk and brush dialogs go through DialogQueueManager. The
 * real-name flows report their outcome through the private result-dialog helper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.withdraw;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.JwBrushDialog;
import com.hz.wzsdk.core.ui.dialog.JwRiskDialog;
import com.hz.wzsdk.core.ui.dialog.RealNameDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalFailedRecommendDialog;
import com.hz.wzsdk.core.ui.dialog.WxBindMoneyDialog;

/**
 * 提现相关弹窗帮助类
 */
public class WithdrawDialogHelper {

    private WxBindMoneyDialog wxBindMoneyDialog;

    /**
     * Both real-name flows use this for their outcome; a new CommonDialog is created and shown
     * right away, not queued.
     */
    private void showResultDialog(Activity activity, String title, String content, String text1, int img) {
        CommonDialog commonDialog = new CommonDialog(activity, title, content, text1, img);
        commonDialog.show();
    }

    public void showWechatBindError(Activity activity, String message) {
        CommonOneBtnDialog dialog = new CommonOneBtnDialog(activity, "校验失败",
                "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
        dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before navigating, then the "USER_INFO" quick entry
                // opens with the message prefixed, e.g. message "abc" is passed as "Wechat-abc".
                dialog.dismiss();
                QuickManager.INSTANCE.startWithAndroid(activity, "USER_INFO", "Wechat-" + message);
            }
        });
        dialog.show();
    }

    /**
     * 实名验证弹窗（类型 2）
     */
    public void showRealNameVerifyTwo(Activity activity) {
        // This matches the type 1 method except for the mode value 2 passed to RealNameDialog.
        RealNameDialog realNameDialog = new RealNameDialog(activity, 2, new RealNameDialog.RealNameCallback() {
            @Override
            public void onFail(String failMsg) {
                // The failure text from RealNameDialog becomes the result body unchanged.
                showResultDialog(activity, "身份验证失败",
                        failMsg, "如有疑问，请联系", R.drawable.ic_identity_fail);
            }

            @Override
            public void onSuccess() {
                showResultDialog(activity, "身份验证已通过",
                        "你现在可以进行提现了~", "如有疑问，请联系", R.drawable.ic_identity_success);
            }
        });

        realNameDialog.show();

    }

    /**
     * 实名验证弹窗（类型 1）
     */
    public void showRealNameVerifyOne(Activity activity) {
        RealNameDialog realNameDialog = new RealNameDialog(activity, 1, new RealNameDialog.RealNameCallback() {
            @Override
            public void onFail(String failMsg) {
                showResultDialog(activity, "身份验证失败",
                        failMsg, "如有疑问，请联系", R.drawable.ic_identity_fail);
            }

            @Override
            public void onSuccess() {
                showResultDialog(activity, "身份验证已通过",
                        "你现在可以进行提现了~", "如有疑问，请联系", R.drawable.ic_identity_success);
            }
        });

        realNameDialog.show();

    }

    /**
     * 风险或刷单提示弹窗，提示文字为空时显示风险弹窗
     */
    public void showRiskOrBrushDialog(Activity activity, String desc, String message) {
        // TextUtils.isEmpty is true for both null and "", so a null desc also picks the risk
        // dialog and ignores message.
        if (TextUtils.isEmpty(desc)) {
            JwRiskDialog jwRiskExchangeDialog = new JwRiskDialog(activity);
            // Both branches add the dialog to the queue with true rather than calling show(),
            // unlike the other methods here.
            DialogQueueManager.INSTANCE.addTask(activity, jwRiskExchangeDialog, true);
        } else {
            JwBrushDialog jwBrushDialog = new JwBrushDialog(activity, desc, message);
            DialogQueueManager.INSTANCE.addTask(activity, jwBrushDialog, true);
        }
    }

    /**
     * 提现失败推荐弹窗
     */
    public void showWithdrawalFailedRecommend(Activity activity, WithdrawalRecommendBean withdrawalRecommendBean) {
        // The bean is handed straight to the dialog, which is shown immediately and bypasses the
        // queue.
        WithdrawalFailedRecommendDialog withdrawalRecommendDialog = new WithdrawalFailedRecommendDialog(activity, withdrawalRecommendBean);
        withdrawalRecommendDialog.show();
    }

    /**
     * The constructor is private, so the holder below is the only place an instance is created.
     */
    private WithdrawDialogHelper() {
    }

    /**
     * The instance is made when this nested class is first initialized, on the first getInstance
     * call, and every later call returns that same object.
     */
    private static class SingletonHolder {
        private static final WithdrawDialogHelper instance = new WithdrawDialogHelper();
    }

    public static WithdrawDialogHelper getInstance() {
        return WithdrawDialogHelper.SingletonHolder.instance;
    }
}
