package com.hz.wzsdk.common.widget.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading spinner shown over a screen while a request runs.
 */
public class CustomProgressDialog extends Dialog {
    private static CustomProgressDialog dialog;

    private CustomProgressDialog(Context context, String message) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }
        setContentView(content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the spinner unless one is already up or the screen is finishing. */
    public static void show(Context context) {
        show(context, null);
    }

    /** Shows the spinner with a message under it (none when empty). */
    public static void show(Context context, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new CustomProgressDialog(context, message);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog = null;
        }
    }

    /** Hides the spinner if one is up. */
    public static void disMissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }

    /** Hides the spinner only once it has been shown; one not yet shown is dropped. */
    public static void disMissYetDialog() {
        disMissDialog();
    }
}
