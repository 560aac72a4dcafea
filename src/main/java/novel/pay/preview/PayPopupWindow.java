/*
 * Full-screen popup that hosts the payment preview UI inflated from novel_pay_popup. A tap on the
 * top view goes to onClick, which calls dismiss. When popupHost is set, dismiss treats it as a
 * PayPreviewPanel, hides the keyboard and starts exit animations on that panel's views. dismiss
 * itself never closes the window; only dismissWindow calls PopupWindow.dismiss.
 */
package novel.pay.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.BackKeyListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.example.novelaarmerge.R;

public class PayPopupWindow extends PopupWindow implements View.OnClickListener {
    public ViewGroup containerRoot;
    public View anchorView;
    public PopupHost popupHost;
    public final ViewGroup activityContainer;

    public Context context;

    @SuppressLint("PrivateResource")
    public PayPopupWindow(View anchor) {
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        context=anchor.getContext();
        anchorView = anchor;
        context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);

        // 将XML文件填充到View
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.novel_pay_popup, containerRoot, false);
        // The area above the panel acts as a tap-to-close region.
        View opqView = rootView.findViewById(R.id.top_view);
        opqView.setOnClickListener(this);
        // Assigned only after inflation, so the inflate call above got a null parent and returned
        // the layout's own root.
        containerRoot = (ViewGroup) rootView.findViewById(R.id.container_root);
        activityContainer = (ViewGroup) rootView.findViewById(R.id.pay_popup_activity_container);
        setContentView(rootView);  //将填充的View设置到PopupWindow
        setTouchable(true);  //设置PopupWindow可触摸
        setFocusable(true);  //设置PopupWindow获取焦点
        // Lets the content view take key events in touch mode, so the key listener set below can
        // react to the back key.
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        // The window resizes when the soft keyboard opens, and asks for the keyboard to be shown.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setBackgroundDrawable(new ColorDrawable(NovelAdUtils.getResColor(R.color.novel_transparent)));  //设置背景颜色
        setOutsideTouchable(true);  //外部可触摸

        getContentView().setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * 跳过退出动画，直接关闭弹窗
     */
    public void dismissWindow() {
        // Goes straight to PopupWindow.dismiss, skipping the animations in the override below.
        super.dismiss();
    }
    /**
     * 隐藏键盘并播放面板的退出动画
     */
    @Override
    public void dismiss() {
        CommonUtils.hideSoftKeyboard(anchorView);
        if (popupHost != null) {
            // Any PopupHost that is not a PayPreviewPanel makes this cast throw
            // ClassCastException.
            PayPreviewPanel previewPanel = (PayPreviewPanel) popupHost;
            CommonUtils.hideSoftKeyboard(previewPanel.contentFrame);

            if (previewPanel.dialogRoot != null && previewPanel.dialogRoot.getVisibility() == View.VISIBLE) {
                // When firstOptionFlipped is set, the panel's showAnimation is used as the exit
                // animation instead of fadeOutAnim.
                previewPanel.dialogRoot.startAnimation(previewPanel.firstOptionFlipped ? previewPanel.showAnimation : previewPanel.fadeOutAnim);
                if (previewPanel.contentFrame != null && previewPanel.firstOptionFlipped) {
                    // Returns early, so the remaining views are not animated and
                    // resetFirstOptionFlip is not called.
                    return;
                }
            }

            if (previewPanel.halfBuyView != null) {
                previewPanel.halfBuyView.startAnimation(previewPanel.accountMode ? previewPanel.showAnimation : previewPanel.fadeOutAnim);
                // Same early return as above, this time driven by accountMode.
                if (previewPanel.contentFrame != null && previewPanel.accountMode) {
                    return;
                }
            }

            if (previewPanel.accountView != null) {
                previewPanel.accountView.startAnimation(previewPanel.fadeOutAnim);
            }

            if (previewPanel.contentFrame != null) {
                previewPanel.contentFrame.startAnimation(previewPanel.fadeOutAnim);
                CommonUtils.hideSoftKeyboard(previewPanel.customCountInput);
            }

            if (previewPanel.accountContainer != null) {
                // Uses fadeOutAnimation, a different field from the fadeOutAnim used for the other
                // views.
                previewPanel.accountContainer.startAnimation(previewPanel.fadeOutAnimation);
            }

            // Reached only when neither early return above was taken.
            previewPanel.resetFirstOptionFlip();
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
    public ViewGroup getContainerRoot() {
        return containerRoot;
    }
}
