/*
 * Shows a full-screen reward-video alert: the dialog's constructor inflates its layout, and
 * Builder wraps the resulting decor view in MessageDialogViews so it can fill in the message,
 * button and close icon. create() copies the cancelable flag and the cancel, dismiss, show and key
 * listeners from views onto the dialog and applies the theme colors. show() calls create() and
 * then shows the window, returning the dialog even when showing fails with a bad window token.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog4.MessageDialogViews;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class RewardVideoAdAlertDialog extends BaseDialog {

    public RewardVideoAdAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        initLayout();
    }

    /**
     * Runs from the constructor, so the content view exists before Builder wraps the decor view
     * and looks up its children.
     */
    public void initLayout() {
        //设置宽高占满屏幕
        setContentView(R.layout.novel_reward_video_ad_dialog_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void attachBuilder(Builder b) {

    }

    public static class Builder {
        /**
         * Made once per Builder; every create() or show() call configures and returns this same
         * instance.
         */
        public final RewardVideoAdAlertDialog dialog;
        public final MessageDialogViews views;
        public Context context;
        /**
         * Only show() reads this flag: when true the window type becomes TYPE_SYSTEM_ALERT before
         * showing.
         */
        public boolean cancelable = false;

        public Builder(final Context context) {
            // The order matters: the dialog and its layout must exist before views wraps its decor
            // view.
            dialog = createDialog(context);
            dialog.attachBuilder(this);
            views = new MessageDialogViews((ViewGroup) dialog.getWindow().getDecorView());
            this.context = context;
            Resources res = context.getResources();
            final int btnsHeight = res.getDimensionPixelSize(R.dimen.dialog_btns_height);
        }

        public RewardVideoAdAlertDialog create() {
            // Whether the dialog can be cancelled follows views.enabled; when enabled, Back still
            // cancels but a touch outside the window does not.
            dialog.setCancelable(views.enabled);
            if (views.enabled) {
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setOnCancelListener(views.cancelListener);
            dialog.setOnDismissListener(views.dismissListener);
            dialog.setOnShowListener(views.showListener);
            // The key listener is installed only when views has one; the other three listeners are
            // passed on as they are, null included.
            if (views.keyListener != null) {
                dialog.setOnKeyListener(views.keyListener);
            }
            applyTheme();
            dialog.attachBuilder(this);
            return dialog;
        }

        public RewardVideoAdAlertDialog createDialog(Context context) {
            return new RewardVideoAdAlertDialog(context, R.style.NoTitleDialog);
        }


        public final void applyTheme() {
            final int C3 = NovelAdUtils.getResColor(R.color.GC3);
            views.alertDialogLayout.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_styles_custom_dialog_corner_bg));
            views.messageView.setTextColor(C3);
        }

        /**
         * The text and click handling go to views.negativeButton. Tapping it dismisses the dialog
         * and then reports BUTTON_POSITIVE. The close icon forwards its tap through performClick,
         * so both taps run the same handler.
         */
        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener positiveListener) {
            if (views != null) {
                views.negativeButton.setVisibility(View.VISIBLE);
                views.negativeButton.setText(text);
                views.closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView button = views.negativeButton;
                        if (button != null) {
                            button.performClick();
                        }
                    }
                });
                views.negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dismiss comes first, so the listener always runs with the dialog
                        // already closed.
                        dialog.dismiss();
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            return this;
        }

        public Builder setMessage(String string) {
            // The message area is made visible even for a null string; in that case the earlier
            // text stays.
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }
            if (string != null) {
                views.messageView.setText(string);
            }
            return this;
        }

        public RewardVideoAdAlertDialog show() {
            RewardVideoAdAlertDialog dialog = create();
            if ( cancelable) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            // If the window token is invalid, BadTokenException is caught here and the dialog is
            // returned unshown.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
            return dialog;
        }
    }
}
