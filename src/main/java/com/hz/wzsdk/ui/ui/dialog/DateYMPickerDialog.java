/*
 * Shows a bottom-anchored month picker that reuses a DatePicker with its day column hidden, and
 * reports the choice as a year-MM string. initViews builds the starting string from the incoming
 * timestamp in GMT+8, opens the picker there and caps it at the current moment. Each picker change
 * replaces selectedTime with the first day of that month at midnight and rebuilds selectedDate. OK
 * passes only the string to the listener and closes; the reset button closes without calling it,
 * and back or outside taps do not close the dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.util.Calendar;
import java.util.TimeZone;

public class DateYMPickerDialog extends AdDialog {
    private DatePicker datePicker;
    private TextView okButton;
    private TextView resetButton;
    /**
     * Epoch milliseconds. OK only checks it against zero, and it is never passed to the listener.
     */
    private long selectedTime;
    /**
     * Text handed to the listener: for a month index of 6, the year followed by "-07".
     */
    private String selectedDate;
    private OnDateSelectedListener dateListener;

    public DateYMPickerDialog(Activity context, long selectedTime, OnDateSelectedListener listener) {
        super(context, 3000L);
        this.selectedTime = selectedTime;
        this.dateListener = listener;
        // Not cancelable, so leaving goes through OK or reset.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setFull(Gravity.BOTTOM, 1D);
    }

    /**
     * 隐藏DatePicker中的"日"选择列
     */
    private void hideDayField(DatePicker datePicker) {
        // If the platform has no id named day, or the picker has no such view, the day column
        // stays visible; exceptions are only printed.
        try {
            // 通过系统资源ID查找"日"视图
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            if (dayId != 0) {
                View dayField = datePicker.findViewById(dayId);
                if (dayField != null) {
                    dayField.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        okButton = findViewById(R.id.tv_ok);
        resetButton = findViewById(R.id.tv_reset);
        datePicker = findViewById(R.id.date_picker);
        // GMT+8, so the initial year-month follows that zone rather than the device's.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(selectedTime);
        String month = "";
        int m = calendar.get(Calendar.MONTH);
        // Zero-based month plus one, padded to two digits: index 0 gives "01" and index 9 gives
        // "10".
        if (m + 1 > 9) {
            month = String.valueOf(m + 1);
        } else {
            month = "0" + String.valueOf(m + 1);
        }
        selectedDate = calendar.get(Calendar.YEAR) + "-" + month;

        calendar.clear();
        calendar.setTimeInMillis(selectedTime);
        DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = "";
                if (monthOfYear + 1 > 9) {
                    month = String.valueOf(monthOfYear + 1);
                } else {
                    month = "0" + String.valueOf(monthOfYear + 1);
                }

                // 只按年月选择，时间取当月1日0点
                calendar.clear();
                // Because the day is forced to 1, picking different days in the same month yields
                // the same selectedTime.
                calendar.set(year, monthOfYear, 1);

                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                selectedTime = calendar.getTimeInMillis();
                selectedDate = year + "-" + month;
            }
        };
        //初始选择状态
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
        // The upper bound is the current moment from a default-zone Calendar, so months after the
        // current one cannot be reached.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Only a zero selectedTime is rejected; any month reached through the picker gives
                // a non-zero time.
                if (selectedTime == 0L) {
                    ToastUtils.toast("请选择开始时间");
                    return;
                }
                if (dateListener != null) {
                    dateListener.onDateSelected(selectedDate);
                }
                dismiss();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only closes the dialog; neither selectedDate nor selectedTime is reported.
                dismiss();
            }
        });

        hideDayField(datePicker);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected boolean isAutoDismiss() {
        return false;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_date_ymd_new_picker;
    }

    /**
     * Called with the year-MM string only.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String selectedDate);
    }
}
