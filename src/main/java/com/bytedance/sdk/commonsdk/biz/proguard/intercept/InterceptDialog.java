package com.bytedance.sdk.commonsdk.biz.proguard.intercept;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.R;

public class InterceptDialog {
    private final BaseDialog dialog;
    private final View contentView;

    private Activity activity;

    public InterceptDialog(Activity activity) {
        dialog = new BaseDialog(activity, R.style.ActionSheetDialogStyle);
        contentView = View.inflate(activity, R.layout.dialog_intercept, null);
        dialog.setContentView(contentView);
        dialog.initWindow();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        initViews();
        onDialogShown();
    }

    private void initViews() {
    }

    private void onDialogShown() {

    }
}
