package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.R;

/**
 * A non-cancelable dialog shown after a permission is refused, with a tip text, an open button
 * that reports onConfer and a cancel button that reports onIgnore. The three constructors differ
 * in whether tips is set, whether cancel keeps the dialog open, and whether 3000 is passed to
 * AdDialog. Because initViews is empty, setListeners does all the view lookup as well as the
 * wiring. The back key is consumed, so only the two buttons react, and auto dismissal is off.
 */
public class PermissionRefuseDialog extends AdDialog {

    private String tips;
    private TextView tipsView;
    /**
     * When true, cancel leaves the dialog showing. Only the four-argument constructor can set it;
     * the others keep false.
     */
    private boolean notDismiss = false;
    private ColourTextView cancelView;
    private TextView openView;
    private OnPermissionRefuseDialogCallback callback;

    /**
     * tips stays null here, so the layout's own tip text is shown.
     */
    public PermissionRefuseDialog(Activity activity, OnPermissionRefuseDialogCallback callback) {
        super(activity, 3000);
        this.callback = callback;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowGravityAndDim(Gravity.CENTER, 0.85f);
    }

    public PermissionRefuseDialog(Activity activity, String tips, boolean notDismiss, OnPermissionRefuseDialogCallback callback) {
        super(activity);
        this.callback = callback;
        this.tips = tips;
        this.notDismiss = notDismiss;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowGravityAndDim(Gravity.CENTER, 0.85f);
    }

    public PermissionRefuseDialog(Activity activity, String tips, OnPermissionRefuseDialogCallback callback) {
        super(activity, 3000);
        this.callback = callback;
        this.tips = tips;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowGravityAndDim(Gravity.CENTER, 0.85f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_permisssion_fail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return false;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected void setListeners() {
        // Swallow the back key
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checks the event's key code rather than the keyCode argument, and returns true
                // for both the down and up events of that key.
                return event.getKeyCode() == 4;
            }
        });
        tipsView = findViewById(R.id.tv_tips);
        openView = findViewById(R.id.tv_open);
        cancelView = findViewById(R.id.ctv_cancel);
        // A null or empty tips value keeps the layout's default text.
        if (!TextUtils.isEmpty(tips)) tipsView.setText(tips);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open never dismisses; the callback owner must, as LevelExclusiveDialog does once
                // the retried request is granted.
                if (callback != null) callback.onConfer();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissal runs before onIgnore, so the callback sees the dialog already
                // closing unless notDismiss is true.
                if (!notDismiss) dismiss();
                if (callback != null) callback.onIgnore();
            }
        });
    }

    public interface OnPermissionRefuseDialogCallback {
        void onConfer();

        void onIgnore();
    }

}
