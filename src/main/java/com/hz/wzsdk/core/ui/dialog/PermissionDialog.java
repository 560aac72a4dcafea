/*
 * A non-cancelable, centered dialog that asks for permission consent and reports the choice
 * through OnPermissionCallback. The close icon inherited from AdDialog reports onCancel, and the
 * agree button reports onOk. Neither handler dismisses the dialog, so the callback owner must. The
 * constructor passes 3000 to AdDialog, enables auto dismissal and shifts the window off center.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hz.wzsdk.core.R;

public class PermissionDialog extends AdDialog {

    private OnPermissionCallback callback;

    public PermissionDialog(Activity activity, OnPermissionCallback callback) {
        super(activity, 3000);
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowGravityAndDim(Gravity.CENTER, 0.85f);
        // Copies the current window attributes first, so that changing only y keeps the gravity
        // and dim set just above. With center gravity, y is an offset from the centered position,
        // here dp_30 in pixels.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.y = activity.getResources().getDimensionPixelSize(R.dimen.dp_30);
        getWindow().setAttributes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_permission_dialog;
    }

    @Override
    protected void initViews() {
        TextView ok = findViewById(R.id.btn_agree);
        // closeImage is a field of AdDialog; with a null callback, taps on it or on the agree
        // button do nothing.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onOk();
                }
            }
        });
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }



    @Override
    protected boolean isAutoDismissEnabled() {
        return true;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected void setListeners() {

    }

    public interface OnPermissionCallback {
        void onCancel();

        void onOk();
    }
}
