/*
 * Shows a modal title-and-message dialog with up to two text buttons and forwards button taps to a
 * ConfirmListener. The constructor stores the texts and sets up the window. onCreate then looks up
 * the views, fills them and binds the clicks, so the texts are fixed once the dialog is first
 * created. Back, outside touches and cancel do not close it; it closes only when code calls
 * dismiss, usually from the listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.R;

public class ConfirmDialog extends Dialog {

    private TextView btnLeft;
    private TextView btnRight;
    private TextView tvTitle;
    private TextView tvTips;

    private String title, tips, leftText, rightText;
    private ConfirmListener listener;


    /**
     * A null or empty leftText or rightText hides that button in onCreate.
     */
    public ConfirmDialog(@NonNull Context context, String title, String tips, String leftText, String rightText) {
        super(context, R.style.dialog_style);
        this.title = title;
        this.tips = tips;
        this.leftText = leftText;
        this.rightText = rightText;

        Window window = getWindow();
        window.setDimAmount(0.7f);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Returns true for every back-key event, down and up alike, so the key is consumed and
        // never reaches the default cancel handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK ? true : false;
            }
        });
        // Setting the content here, before onCreate, means the view ids exist when onCreate calls
        // findViewById.
        setContentView(R.layout.dialog_tips);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        // The left button maps to onConfirm and the right button to onCancel. The listener is read
        // at tap time, so setting it after show still takes effect, and with a null listener taps
        // do nothing.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTips = (TextView) findViewById(R.id.tv_tips);

        btnLeft = (TextView) findViewById(R.id.btn_left);
        btnRight = (TextView) findViewById(R.id.btn_right);

        tvTitle.setText(title);
        tvTips.setText(tips);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the button with GONE,
        // which also frees its layout space.
        if (TextUtils.isEmpty(leftText)) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(leftText);
        }
        if (TextUtils.isEmpty(rightText)) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightText);
        }
        bindClickListeners();
    }

    /**
     * May be called before or after show; a later call replaces the previous listener.
     */
    public void setClickListener(ConfirmListener clickListener) {
        listener = clickListener;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

}
