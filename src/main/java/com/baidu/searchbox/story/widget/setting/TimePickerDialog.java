/*
 * Alert dialog whose custom content is a time picker, centered horizontally and started at the
 * hour and minute held in its fields. It can be shown over the lock screen, and its nested Builder
 * makes the base builder produce this class.
 */
package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.example.novelaarmerge.R;

public class TimePickerDialog extends BoxAlertDialog {

    /**
     * Read in onCreate, so it must be set before the dialog is created to take effect.
     */
    public boolean showWhenLocked = false;
    public BdTimePicker timePicker;
    /**
     * hour and minute are read in onCreate, so they must be set before the dialog is first
     * created.
     */
    public int hour;
    public int minute;

    public TimePickerDialog(Context context) {
        super(context, R.style.bdreader_NoTitleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 添加锁屏，解锁等显示flag
        if (showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        // Each onCreate call builds a new picker and hands it to the builder as its custom view.
        timePicker = new BdTimePicker(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        timePicker.setLayoutParams(params);
        timePicker.setWheelsEnabled(true);
        timePicker.setHour(this.hour);
        timePicker.setMinute(this.minute);
        builder.setCustomView(timePicker);
    }

    @Override
    public void show() {
        // The lone visible button, if there is one, gets its own background drawable before the
        // dialog appears.
        TextView onlyVisibleButton = builder.getOnlyVisibleButton();
        if (onlyVisibleButton != null) {
            onlyVisibleButton.setBackgroundResource(R.drawable.bdreader_dialog_btn_day_bg_all_selector);
        }
        super.show();
    }

    public static class Builder extends BoxAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public BoxAlertDialog createDialog(Context context) {
            return new TimePickerDialog(context);
        }

    }
}
