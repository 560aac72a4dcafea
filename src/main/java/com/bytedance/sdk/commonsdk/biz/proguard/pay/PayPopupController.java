/*
 * Shows and hides a bottom-anchored payment popup over the current activity's content view.
 * confirm rebinds the views on every call, creating the PayMenuPopup once and reusing it
 * afterwards. Unless the popup is already showing, confirm shows it at the bottom and slides the
 * container up over 300 ms. dismiss slides the container down over 200 ms, hides its loading state
 * and posts a DismissDialogTask 200 ms later, so the popup is removed only after the hide
 * animation has run. isChecked reports whether the popup is currently showing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;
import com.example.novelaarmerge.R;

// PayPopupController 类用于管理支付弹窗的显示和隐藏
public class PayPopupController implements DialogActions {
    // 成员变量，用于存储支付容器视图
    public PayContainerView containerView;
    // 成员变量，用于存储支付菜单弹窗
    public PayMenuPopup popupWindow;
    // 成员变量，用于存储锚点视图
    public View anchorView;
    // 成员变量，用于存储显示动画
    public Animation showAnimation;
    // 成员变量，用于存储隐藏动画
    public Animation hideAnimation;

    // 构造函数，初始化显示和隐藏动画
    public PayPopupController(Activity context) {
        // 创建显示动画，从底部向上平移
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // The Y values are fractions of the container's own height: 1.0 starts it one full height
        // below its resting place, so it slides up into view.
        showAnimation.setDuration(300);
        // 创建隐藏动画，向下平移移出
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        // 200 ms matches the delay dismiss waits before running DismissDialogTask.
        hideAnimation.setDuration(200);
    }

    // 显示支付弹窗
    @Override
    public void confirm() {
        try {
            // Views are rebound before the showing check, so the anchor always comes from
            // whichever activity is current.
            bindViews();
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            if (popupWindow != null) {
                // 在底部显示弹窗
                popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            }
            if (containerView != null) {
                // 启动显示动画
                containerView.startAnimation(showAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检查弹窗是否正在显示
    @Override
    public boolean isChecked() {
        return popupWindow != null && popupWindow.isShowing();
    }

    // 绑定视图，初始化 containerView 和 popupWindow
    public void bindViews() {
        Activity activity = NovelUtils.getCurrentActivity();
        // A null current activity throws here; confirm catches and prints the exception, and no
        // popup is shown.
        anchorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The popup is built once against the first anchor; later calls only refresh anchorView
        // and containerView.
        if (popupWindow == null) {
            // 创建新的支付菜单弹窗
            popupWindow = new PayMenuPopup(this, anchorView);
        }
        // 获取弹窗内容视图并绑定容器视图
        containerView = popupWindow.getContentView().findViewById(R.id.tts_pay_pcv_container);
        if (containerView != null) {
            // 绑定容器视图
            containerView.bindView(anchorView);
            // Each bind installs a fresh CloseDialogClickListener, which replaces the previous one
            // on the same view.
            containerView.setOnClickListener(new CloseDialogClickListener(this));
        }
    }

    // 关闭支付弹窗
    @Override
    public void dismiss() {
        if (containerView != null) {
            // 启动隐藏动画
            containerView.startAnimation(hideAnimation);
            // 隐藏加载状态
            containerView.hideLoading();
        }
        // Posted even when containerView is null, so the popup is still dismissed after the delay.
        NovelUtils.postDelayed(new DismissDialogTask(this), 200L);
    }
}
