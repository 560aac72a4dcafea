/*
 * Shows a non-cancelable signing prompt with two buttons and a protocol link, using a fixed layout
 * on top of AdDialog. initViews looks up the views, and initListeners wires clicks on those same
 * fields, so the lookup has to run first or the wiring hits null views. Each button first reports
 * to the optional SignDialogListener and then dismisses. The protocol link opens a quick-start
 * page and dismisses without calling the listener.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 签署弹窗
 */
public class FddSignDialog extends AdDialog {

    private Activity activity;
    private TextView leftButton;
    private TextView rightButton;
    private MultipleTextView readProtocolView;
    private SignDialogListener listener;

    public FddSignDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Back-cancel and outside touches are both switched off, so the user answers through the
        // buttons or the protocol link.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setWindowParams(Gravity.CENTER, 0.75);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fdd_signing;
    }

    @Override
    protected void initViews() {
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        readProtocolView = findViewById(R.id.mtv_read_protocol);
    }

    @Override
    protected void initListeners() {
        leftButton.setOnClickListener(this::onCancelClick);
        rightButton.setOnClickListener(this::onConfirmClick);
        readProtocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap is dropped before anything runs, so the intro page is not
                // opened twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Opens the "SIGN_INTRO" entry and then dismisses; neither onConfirm nor onCancel
                // fires on this path.
                QuickManager.INSTANCE.startWithAndroid(activity,"SIGN_INTRO");
                dismiss();
            }
        });
    }

    /**
     * 签署
     */
    private void onConfirmClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        // With no listener set, the tap still dismisses the dialog; only the callback is skipped.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * 取消
     */
    private void onCancelClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * The handlers read this field at click time, so the latest listener set wins, and passing
     * null turns the callbacks off.
     */
    public void setListener(SignDialogListener listener) {
        this.listener = listener;
    }

    public interface SignDialogListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected boolean isCloseVisible() {
        return false;
    }

    @Override
    protected boolean isAdVisible() {
        return false;
    }
}
