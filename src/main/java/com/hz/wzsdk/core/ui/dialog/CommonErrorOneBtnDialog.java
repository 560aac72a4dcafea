/*
 * Shows a centered dialog with a title and a single button, with no ad, and reports a press to a
 * callback supplied by the caller. The constructor stores both texts and initViews puts them into
 * the layout's views. bindListeners routes the button and the base dialog's closeLayout to the
 * same callback. Nothing in this class calls dismiss, so closing the dialog is left to the
 * callback.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class CommonErrorOneBtnDialog  extends AdDialog {

    public interface ButtonClickCallback {
        void onButtonClick();
    }

    /**
     * Stays null until setButtonClickCallback is called; both click handlers check it, so a press
     * with no callback set does nothing.
     */
    private ButtonClickCallback callback;
    private Activity activity;
    private TextView titleView;
    private MultipleTextView buttonView;
    private String title, buttonText;

    /**
     * tittle becomes the title view's text and btnName the button's content text, both applied in
     * initViews.
     */
    public CommonErrorOneBtnDialog(Activity activity, String tittle, String btnName) {
        super(activity);
        this.activity = activity;
        this.title = tittle;
        this.buttonText = btnName;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndWidthRatio(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_error_one_btn_layout;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_tittle);
        buttonView = findViewById(R.id.tv_btn);
        titleView.setText(title);
        // The button is a MultipleTextView, so its label goes through setContentText rather than
        // setText.
        buttonView.setContentText(buttonText);
    }

    @Override
    protected void bindListeners() {
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too quickly are dropped, so onButtonClick fires once per burst.
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                if (callback!=null){
                    callback.onButtonClick();
                }
            }
        });
        // closeLayout leads to the same onButtonClick as the button, so both clicks behave the same.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (callback!=null){
                    callback.onButtonClick();
                }
            }
        });

    }

    /**
     * The four flags all return false: no close control, no ad, and no touch-outside or back-press
     * handling from the base dialog.
     */
    @Override
    protected boolean isShowCloseEnabled() {
        return false;
    }

    @Override
    protected boolean isAdShown() {
        return false;
    }

    @Override
    protected boolean isTouchOutsideEnabled() {
        return false;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    /**
     * Can be called before or after the dialog is shown, because each handler reads the callback
     * field at click time.
     */
    public void setButtonClickCallback(ButtonClickCallback buttonClickCallback){
        this.callback = buttonClickCallback;
    }
}
