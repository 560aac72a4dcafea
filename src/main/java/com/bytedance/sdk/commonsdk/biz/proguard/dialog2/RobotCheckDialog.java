/*
 * Shows an image with a prompt asking the user to tap a given word, and reports each tap position
 * on the image to a RobotCheckListener. Closing goes through a second ConfirmDialog that warns the
 * ad reward will be lost. Only confirming there dismisses this dialog and calls onConfirm. The
 * constructor stores the image address and the word, onCreate builds the views and the prompt, and
 * setContent can later swap both. Back, outside touches and cancel do not close it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hz.ad.sdk.R;

public class RobotCheckDialog extends Dialog {

    private ImageView ivCheckBg;
    private ImageView ivClose;
    private TextView tvCheckTips;

    /**
     * Kept so the exit ConfirmDialog is created on the same Activity.
     */
    private Activity activity;
    private String backImg, word;
    private RobotCheckListener listener;

    public RobotCheckDialog(@NonNull Activity context, String backImg, String word) {
        super(context, R.style.dialog_style);
        this.activity = context;
        this.backImg = backImg;
        this.word = word;

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Consumes every back-key event, so the close button is the only way out.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK ? true : false;
            }
        });
        setContentView(R.layout.dialog_robot_check);
        // Assigning flags replaces all existing window flags with this single one. As a result,
        // touches outside the dialog's bounds go to the window behind instead of being blocked.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(params);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        ivCheckBg.setClickable(true);
        // Only ACTION_DOWN is reported, with coordinates relative to the image view. Returning
        // true consumes every event of the gesture, so one touch produces one report and the
        // view's own click handling never runs.
        ivCheckBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (listener != null) {
                        listener.onTouch2(event.getX(), event.getY());
                    }
                }
                return true;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirm();
            }
        });
    }

    /**
     * The confirm button closes both dialogs before notifying the listener, so the listener finds
     * this dialog already dismissed. The cancel button closes only the confirmation.
     */
    private void showExitConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "提示", "您是否确认关闭,关闭将获取不到此广告的奖励哦!", "确认", "取消");
        confirmDialog.setClickListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    /**
     * Uses the views found in onCreate, so it must be called after the dialog has been created.
     */
    public void setContent(String backImg, String word) {
        Glide.with(getContext()).load(backImg).into(ivCheckBg);
        String tips = "请点击\"" + word + "\"字，获得此广告";
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(tips);
        SpannableString spannable = new SpannableString("奖励");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FA3831"));
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#FA3831"));
        // Indices 3 to 6 count from the start of the prompt, where the first three characters fill
        // 0 to 2, so index 3 is the opening quote. Example: with a one-character word, indexes 3,
        // 4 and 5 hold the quote, the word and the closing quote, and all three are red. With a
        // longer word the span still ends at index 6.
        spannableString.setSpan(redSpan, 3, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.append(spannableString);

        // The appended two-character tail is coloured over its whole length, 0 to 2, so the reward
        // wording at the end also appears red.
        spannable.setSpan(redSpan2, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.append(spannable);
        tvCheckTips.setText(mSpannableStringBuilder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivCheckBg = (ImageView) findViewById(R.id.iv_check_bg);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvCheckTips = (TextView) findViewById(R.id.tv_check_tips);
        // Builds the same prompt as setContent, here from the values passed to the constructor.
        Glide.with(getContext()).load(backImg).into(ivCheckBg);
        String tips = "请点击\"" + word + "\"字，获得此广告";
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(tips);
        SpannableString spannable = new SpannableString("奖励");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FA3831"));
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#FA3831"));
        spannableString.setSpan(redSpan, 3, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.append(spannableString);

        spannable.setSpan(redSpan2, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.append(spannable);
        tvCheckTips.setText(mSpannableStringBuilder);
        // Listeners are bound last, after the views have been found.
        bindListeners();
    }

    public void setListener(RobotCheckListener clickListener) {
        listener = clickListener;
    }

    /**
     * onConfirm fires only after the user confirms closing; onTouch2 receives each tap position on
     * the image.
     */
    public interface RobotCheckListener {
        void onConfirm();

        void onTouch2(float x, float y);
    }

}
