/*
 * Builds and shows a full-window alert dialog with a title, a message or custom content, and up to
 * three buttons. The nested Builder creates the dialog first and wraps its decor view in an
 * AlertDialogViews holder. Each setter then writes straight into those views or into fields of the
 * holder. build() copies the cancel flag and listeners from the holder onto the dialog, applies
 * theme colors and backgrounds, and lets an optional binder adjust the result; show2() builds and
 * then shows. A button click calls the dialog's onButtonClick hook, dismisses the dialog, and only
 * then calls the caller's listener.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog4.AlertDialogViews;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class BoxAlertDialog extends BaseDialog{
    /**
     * Points back to the Builder that configured this dialog; it is set in the Builder constructor
     * and again in build().
     */
    public Builder builder;

    public BoxAlertDialog(Context context, int theme) {
        super(context, theme);
        initContentView();
    }

    /**
     * Called from the constructor, so the layout already exists when the Builder looks up its
     * views. The window itself is stretched to match the parent in both directions.
     */
    public void initContentView() {
        setContentView(R.layout.novel_customs_custom_dialog_layout); // NO I18N
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 按钮点击回调，如果TEXT为空，那么点击后不会回调。
     * @param which		点击的按钮，取值为：
     * 					DialogInterface.BUTTON_POSITIVE、DialogInterface.BUTTON_NEGATIVE
     */
    public void onButtonClick(int which) {
    }

    /**
     * Holds a single dialog for its whole life, and every setter changes that same instance.
     * Calling build() twice therefore returns the same dialog carrying the later settings.
     */
    public static class Builder {
        public final BoxAlertDialog dialog;
        public final AlertDialogViews views;
        public Context context;
        /**
         * The button row's height in pixels, used for the button panel's layout params each time
         * the panel is anchored below the message or the custom content.
         */
        public int buttonsHeight;
        /**
         * Set only by setButtonTextColor. applyTheme reads it together with checkedIndex to decide
         * whether the positive button keeps a chosen color.
         */
        private boolean buttonTextColorSet;

        /**
         * 配置是否显示到系统浮窗的Builder,默认会false，调用 {@link #show2()}时生效
         */
        public boolean systemAlert = false;

        public Builder(Context context) {
            // createDialog runs before the context field is assigned, so an override must use its
            // parameter rather than this.context.
            this.dialog = createDialog(context);
            dialog.builder = this;
            // The decor view already holds the layout set by the dialog constructor, so the holder
            // can reach the title, message and button views inside it.
            views = new AlertDialogViews((ViewGroup) dialog.getWindow().getDecorView());
            this.context = context;
            buttonsHeight = context.getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);
        }


        public BoxAlertDialog createDialog(Context context) {
            return new BoxAlertDialog(context, R.style.NoTitleDialog);
        }

        /**
         * 仅在三个mButton只显示一个时生效.
         * @return mButton
         */
        public TextView getOnlyVisibleButton() {
            // Counts the visible buttons, and the last visible one found is kept; that only
            // matters when the count is 1. For example, positive and neutral both visible give a
            // count of 2 and a null result, while only negative visible returns the negative
            // button.
            int showedButton = 0;
            TextView onlyButton = null;
            if (views.positiveButton != null && views.positiveButton.getVisibility() == View.VISIBLE) {
                showedButton++;
                onlyButton = views.positiveButton;
            }
            if (views.negativeButton != null && views.negativeButton.getVisibility() == View.VISIBLE) {
                showedButton++;
                onlyButton = views.negativeButton;
            }
            if (views.neutralButton != null && views.neutralButton.getVisibility() == View.VISIBLE) {
                showedButton++;
                onlyButton = views.neutralButton;
            }
            return showedButton == 1 ? onlyButton : null;
        }
        public Builder setButtonColorRes(int colorId) {
            // Resolves the color resource to a color value, then stores it exactly as
            // setButtonTextColor does.
            int myColor = NovelAdUtils.getResColor(colorId);
            return setButtonTextColor(myColor);
        }
        public void setPositiveButtonLabel(String positiveText) {
            // Changes only the text; the visibility and click listener stay as setPositiveButton
            // left them.
            views.positiveButton.setText(positiveText);
        }
        /**
         * 配置对话框的标题
         */
        public Builder setTitle(int titleId) {
            views.titleView.setText(context.getText(titleId));
            return this;
        }

        /**
         * 配置当对话框关闭时的回调 {@link DialogInterface.OnDismissListener}
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            // Kept in the holder and attached to the dialog only when build() runs.
            views.dismissListener = listener;
            return this;
        }
        /**
         * 判断确定按钮是否显示
         *
         * @return true=显示,false=不显示
         */
        public boolean isPositiveButtonShown() {
            return views.positiveButton != null && views.positiveButton.getVisibility() == View.VISIBLE;
        }

        /**
         * @deprecated 使用show2()
         */
        @Deprecated
        public BoxAlertDialog showDialog(boolean systemAlert) {
            // The systemAlert argument is ignored; the systemAlert field alone decides the window
            // type.
            return show2();
        }

        /**
         * 设置自定义的View，按钮区域排在其下方
         */
        public Builder setCustomView(View customView) {
            // Replaces any earlier custom view, so only one custom view is shown at a time.
            views.customContent.removeAllViews();
            views.customContent.addView(customView);

            // Anchors the button row below the custom panel. setMessage anchors it below the
            // message instead, so whichever of the two is called last decides the layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, buttonsHeight);
            params.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
            views.buttonPanel.setLayoutParams(params);
            return this;
        }

        public Builder setTitleHidden(boolean hide) {
            views.titlePanel.setVisibility(hide ? View.GONE : View.VISIBLE);

            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(CharSequence title) {
            // An empty or null title hides the whole title panel. A non-empty title does not
            // unhide a panel that was hidden earlier.
            if (!TextUtils.isEmpty(title)) {
                views.titleView.setText(title);
            } else {
                setTitleHidden(true);
            }
            return this;
        }

        /**
         * 是否能被取消
         */
        public Builder setCancelable(boolean enabled) {
            // Only recorded here; build() applies it to the dialog.
            views.enabled = enabled;
            return this;
        }

        /**
         * 配置对话框的消息
         */
        public Builder setMessage(int messageId) {
            // Makes the message area visible if it is not, sets the text, then re-anchors the
            // buttons below the message.
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }

            views.messageView.setText(context.getText(messageId));
            layoutBelowMessage();

            return this;
        }

        /**
         * 配置对话框的消息
         */
        public Builder setMessage(String message) {
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }

            // A null message still reveals the message area, but it keeps the previous text and
            // leaves the button row anchored where it was.
            if (message != null) {
                views.messageView.setText(message);
                layoutBelowMessage();
            }

            return this;
        }



        /**
         * 配置确定按钮是否可用
         */
        public void setPositiveButtonEnabled(boolean enabled) {
            views.positiveButton.setEnabled(enabled);
        }

        /**
         * 配置右侧按钮
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        /**
         * 配置右侧按钮
         */
        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Empty text hides the button, and any click listener set earlier stays attached to
            // it. topDivider is turned on when both buttons are visible and off when only the
            // other one is; if both are hidden it is left unchanged.
            if (TextUtils.isEmpty(text)) {
                views.positiveButton.setVisibility(View.GONE);
                if (views.negativeButton.getVisibility() == View.VISIBLE) {
                    views.topDivider.setVisibility(View.GONE);
                }
            } else {
                views.positiveButton.setVisibility(View.VISIBLE);
                if (views.negativeButton.getVisibility() == View.VISIBLE) {
                    views.topDivider.setVisibility(View.VISIBLE);
                }
                views.positiveButton.setText(text);
                views.positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The order is: the hook runs, then the dialog is dismissed, then the
                        // caller's listener runs. A null listener only dismisses.
                        dialog.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                        if (null!=listener) listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            return this;
        }

        /**
         * 配置左侧按钮
         */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Mirrors setPositiveButton for the negative button, including the divider rule and
            // the callback order.
            if (TextUtils.isEmpty(text)) {
                views.negativeButton.setVisibility(View.GONE);
                if (views.positiveButton.getVisibility() == View.VISIBLE) {
                    views.topDivider.setVisibility(View.GONE);
                }
            } else {
                views.negativeButton.setVisibility(View.VISIBLE);
                if (views.positiveButton.getVisibility() == View.VISIBLE) {
                    views.topDivider.setVisibility(View.VISIBLE);
                }
                views.negativeButton.setText(text);
                views.negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                        if (null!=listener) listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            return this;
        }

        public Builder setButtonTextColor(int color) {
            // Stored in checkedIndex so applyTheme keeps it over the default. buttonTextColorSet
            // marks it as set, so opaque white (0xFFFFFFFF, which equals -1) is kept as well.
            views.checkedIndex = color;
            buttonTextColorSet = true;
            // Applied to the positive button right away, and applyTheme applies it again during
            // build().
            views.positiveButton.setTextColor(color);
            return this;
        }
        public final void applyTheme() {
            // These colors are resolved from resources on each call rather than cached.
            int titleColor = NovelAdUtils.getResColor(R.color.GC1);
            int neutralColor = NovelAdUtils.getResColor(R.color.GC1);
            int positiveColor = NovelAdUtils.getResColor(R.color.GC1);
            int messageColor = NovelAdUtils.getResColor(R.color.GC3);
            int dividerColor = NovelAdUtils.getResColor(R.color.novel_color_e6e6e6);

            views.alertDialogLayout
                    .setBackground(NovelAdUtils
                            .getResDrawable(R.drawable.novel_styles_custom_dialog_corner_bg));

            views.titleView.setTextColor(titleColor);
            views.messageView.setTextColor(messageColor);

            // -1 means no custom color was set for this button, unless buttonTextColorSet is true.
            views.positiveButton.setTextColor(views.checkedIndex == -1 && !buttonTextColorSet
                    ? positiveColor : views.checkedIndex);
            // For the negative button, -1 in negativeTextColor always selects the neutral color.
            views.negativeButton
                    .setTextColor(views.negativeTextColor == -1 ? neutralColor : views.negativeTextColor);
            views.neutralButton.setTextColor(neutralColor);

            views.middleDivider.setBackgroundColor(dividerColor);
            views.topDivider.setBackgroundColor(dividerColor);
            views.bottomDivider.setBackgroundColor(dividerColor);

            // The left and right rounded backgrounds are set first, so a lone visible button can
            // then receive the fully rounded one below; reversing the order would lose it.
            views.positiveButton
                    .setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_styles_custom_dialog_btn_right_corner_bg_selector));
            views.negativeButton
                    .setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_styles_custom_dialog_btn_left_corner_bg_selector));
            views.neutralButton
                    .setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_styles_custom_dialog_btn_bg_selector));


            // For example, a dialog with only a positive button gets the all-corner background in
            // place of the right-corner one.
            TextView onlyButton = getOnlyVisibleButton();
            if (onlyButton != null) {
                onlyButton
                        .setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_styles_custom_dialog_btn_corner_bg_selector));
            }
        }

        /**
         * Used by both setMessage overloads. It replaces the panel's layout params outright, so
         * the BELOW rule added by setCustomView is dropped.
         */
        public final void layoutBelowMessage() {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight);
            params.addRule(RelativeLayout.BELOW, R.id.dialog_message_content);
            views.buttonPanel.setLayoutParams(params);
        }

        /**
         * 创建一个Dialog
         */
        public BoxAlertDialog build() {
            // When cancelable, the back key can still cancel but a touch outside cannot; when not
            // cancelable, Dialog ignores both.
            dialog.setCancelable(views.enabled);
            if (views.enabled) {
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setOnCancelListener(views.cancelListener);
            dialog.setOnDismissListener(views.dismissListener);
            dialog.setOnShowListener(views.showListener);
            // The key listener is attached only when one is set, so a null in the holder leaves
            // any listener already on the dialog in place.
            if (null != views.keyListener) {
                dialog.setOnKeyListener(views.keyListener);
            }

            // The theme is applied after button visibility is final, because the lone-button check
            // depends on it. The binder runs afterwards, so the theme does not overwrite its
            // changes.
            applyTheme();

            if (views.binder != null) {
                views.binder.bind(dialog, views);
            }


            dialog.builder = this;

            return dialog;
        }

        /** Builds the dialog and shows it (as show2). */
        public BoxAlertDialog show() {
            return show2();
        }

        /** Shows the dialog; subclasses may use the immersive flag, this one ignores it. */
        public BoxAlertDialog show(boolean immersive) {
            return show2();
        }

        /**
         * 显示一个Dialog,OnShow接口回调
         */
        public BoxAlertDialog show2() {
            // The window type must be set before show(). On the platform, TYPE_SYSTEM_ALERT
            // windows require the overlay permission.
            BoxAlertDialog realDialog = build();
            if (systemAlert) {
                realDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // A BadTokenException is swallowed, so the returned dialog may not be showing; callers
            // can check isShowing().
            try {
                realDialog.show();
            } catch (WindowManager.BadTokenException e) {
                //catch Dialog BadTokenException
            }
            return realDialog;
        }



    }
}
