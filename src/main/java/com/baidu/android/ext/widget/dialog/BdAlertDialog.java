package com.baidu.android.ext.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An alert dialog with a title and a message whose links may be touched. */
public class BdAlertDialog extends Dialog {

    public final TextView titleView;
    public final TextView messageView;

    public BdAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18f);
        messageView = new TextView(context);
        messageView.setTextSize(15f);
        root.addView(titleView);
        root.addView(messageView);
        setContentView(root);
    }

    public static TextView getMessageTextView(BdAlertDialog dialog) {
        return dialog.messageView;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Applies the day colors. */
    public void applyTheme() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        titleView.setTextColor(Color.parseColor("#1F1F1F"));
        messageView.setTextColor(Color.parseColor("#666666"));
    }

    /** Sizes the window to the screen's width less margins. */
    public void applyLayout() {
        if (getWindow() != null) {
            int margin = (int) (32 * getContext().getResources().getDisplayMetrics().density);
            getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels - 2 * margin,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
