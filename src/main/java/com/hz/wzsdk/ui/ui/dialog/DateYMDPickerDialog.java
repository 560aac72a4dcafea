/*
 * Shows a bottom-anchored dialog for picking a start day and an end day with one shared
 * DatePicker, and reports the range as epoch milliseconds plus year-MM-dd strings. initViews
 * formats the two incoming timestamps in GMT+8, then opens the picker on the start date. Tapping
 * the start or end label sets selectIndex and moves the picker to that field's stored time. Each
 * picker change writes back to whichever field selectIndex points at. The OK button checks that
 * both times are non-zero and in order before handing them to the listener and dismissing.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.util.Calendar;
import java.util.TimeZone;

public class DateYMDPickerDialog extends AdDialog {
    private TextView startTimeView;
    private TextView endTimeView;
    private DatePicker datePicker;
    private TextView okButton;
    /**
     * Epoch milliseconds of the chosen range, updated in place by the picker listener. The OK
     * button treats zero as not chosen.
     */
    private long startTime;
    private long endTime;
    private OnDateRangeSelectedListener listener;
    private Activity activity;
    /**
     * Which field picker changes write to. It starts at 0 (the start field) by int default,
     * matching the start label being marked selected in initViews.
     */
    private int selectIndex;//0开始 1结束
    /**
     * Display strings kept alongside startTime and endTime and passed to the listener. They are
     * built separately from the timestamps, so each pair must be updated together.
     */
    private String startDateStr;
    private String endDateStr;

    /**
     * Stores the initial range without checking it; the views are filled later in initViews. Back
     * or outside taps close the dialog without calling the listener.
     */
    public DateYMDPickerDialog(Activity context, long selectedTimeStart, long selectedTimeEnd, OnDateRangeSelectedListener listener) {
        super(context, 3000L);
        this.startTime = selectedTimeStart;
        this.endTime = selectedTimeEnd;
        this.listener = listener;
        this.activity = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setFull(Gravity.BOTTOM, 1D);
    }

    /**
     * 隐藏DatePicker中的"日"选择列
     */
    private void hideDayField(DatePicker datePicker) {
        // A zero id or a missing view leaves the picker unchanged, and any exception is only
        // printed.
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
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        datePicker = findViewById(R.id.date_picker);
        // A fixed GMT+8 zone makes the shown day and the snapped start and end times follow that
        // zone rather than the device's. This one calendar is shared by the date listener and both
        // label click handlers.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(startTime);
        startTimeView.setSelected(true);
        String month = "";
        // Calendar.MONTH is zero-based, so one is added and single digits are zero-padded: index 2
        // gives "03" and index 11 gives "12".
        int m = calendar.get(Calendar.MONTH);
        if (m + 1 > 9) {
            month = String.valueOf(m + 1);
        } else {
            month = "0" + String.valueOf(m + 1);
        }
        String day = "";
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // Days below 10 get a leading zero, so 7 becomes "07" and 15 stays "15".
        if (d > 9) {
            day = String.valueOf(d);
        } else {
            day = "0" + String.valueOf(d);
        }
        startDateStr = calendar.get(Calendar.YEAR) + "-" + month + "-" + day;
        startTimeView.setText(startDateStr);

        // The same calendar is reset and loaded with endTime to build the end label.
        calendar.clear();
        calendar.setTimeInMillis(endTime);
        String month1 = "";
        int m1 = calendar.get(Calendar.MONTH);
        if (m1 + 1 > 9) {
            month1 = String.valueOf(m1 + 1);
        } else {
            month1 = "0" + String.valueOf(m1 + 1);
        }
        String day1 = "";
        int d1 = calendar.get(Calendar.DAY_OF_MONTH);
        if (d1 > 9) {
            day1 = String.valueOf(d1);
        } else {
            day1 = "0" + String.valueOf(d1);
        }
        endDateStr = calendar.get(Calendar.YEAR) + "-" + month1 + "-" + day1;
        endTimeView.setText(endDateStr);

        // startTime is loaded last so the picker init that follows opens on the start date,
        // matching the start label being selected.
        calendar.clear();
        calendar.setTimeInMillis(startTime);
        DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker passes a zero-based month, padded the same way as in the initial
                // labels.
                String month = "";
                if (monthOfYear + 1 > 9) {
                    month = String.valueOf(monthOfYear + 1);
                } else {
                    month = "0" + String.valueOf(monthOfYear + 1);
                }
                String day = "";
                if (dayOfMonth > 9) {
                    day = String.valueOf(dayOfMonth);
                } else {
                    day = "0" + String.valueOf(dayOfMonth);
                }

                // The calendar is cleared first so set() builds the chosen day from scratch; the
                // time of day is then fixed below for the field being edited.
                calendar.clear();
                calendar.set(year, monthOfYear, dayOfMonth);
                // The start is snapped to 00:00:00.000 and the end to 23:59:59.999 of the chosen
                // day. A range whose start and end fall on the same day therefore passes the
                // endTime < startTime check and covers the whole day.
                if (selectIndex == 0) {
                    //开始时间
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long selectedTime = calendar.getTimeInMillis();
                    LogUtil.debug4("DatePicker", "selectIndex: " + selectIndex + "-----select time----" + selectedTime);
                    startTime = selectedTime;
                    startDateStr = year + "-" + month + "-" + day;
                    startTimeView.setText(startDateStr);
                } else {
                    //结束时间
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    long selectedTime = calendar.getTimeInMillis();
                    LogUtil.debug4("DatePicker", "selectIndex: " + selectIndex + "-----select time----" + selectedTime);
                    endTime = selectedTime;
                    endDateStr = year + "-" + month + "-" + day;
                    endTimeView.setText(endDateStr);
                }
            }
        };
        //初始选择状态
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onDateChangedListener);

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Switches the target field and moves the picker to that field's stored time, so
                // further spinner changes edit it.
                selectIndex = 0;
                startTimeView.setSelected(true);
                endTimeView.setSelected(false);
                calendar.clear();
                calendar.setTimeInMillis(startTime);
                datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Same as the start label, but later picker changes go to endTime, which is
                // snapped to the end of the day.
                selectIndex = 1;
                startTimeView.setSelected(false);
                endTimeView.setSelected(true);
                calendar.clear();
                calendar.setTimeInMillis(endTime);
                datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Zero is the not-chosen sentinel; equal start and end times are accepted.
                if (startTime == 0L) {
                    ToastUtils.toast("请选择开始时间");
                    return;
                }
                if (endTime == 0L) {
                    ToastUtils.toast("请选择结束时间");
                    return;
                }
                if (endTime < startTime) {
                    ToastUtils.toast("结束时间不能小于开始时间");
                    return;
                }
                // The dialog closes even when no listener is set.
                if (listener != null) {
                    listener.onDateRangeSelected(startTime, endTime, startDateStr, endDateStr);
                }
                dismiss();
            }
        });
    }

    /**
     * Receives the two epoch-millisecond bounds and their year-MM-dd strings in the same order.
     */
    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(long startTime, long endTime, String startDate, String endDate);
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
        return R.layout.dialog_date_picker;
    }
}
