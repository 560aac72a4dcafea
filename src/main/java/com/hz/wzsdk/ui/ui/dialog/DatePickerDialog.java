/*
 * Lets the user pick a month range through a single platform DatePicker whose day column is
 * hidden. Two tabs, the start and end labels, choose which bound the picker edits. selectIndex
 * records the active tab, and the date-change listener writes the chosen month into startTime or
 * endTime along with a display label. The start bound snaps to the first millisecond of its month
 * and the end bound to the last, both in GMT+8. On confirm the range is validated, passed to the
 * DateRangeListener, and the dialog dismisses.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.util.Calendar;
import java.util.TimeZone;

public class DatePickerDialog extends AdDialog {

    /**
     * Epoch milliseconds that start as the caller's values and are replaced only when the picker
     * changes, so endTime keeps the caller's value until a month is picked on the end tab.
     */
    private long startTime;
    private long endTime;
    /**
     * Year-month labels with an unpadded month, handed to the listener alongside the two times.
     */
    private String startMonthLabel;
    private String endMonthLabel;

    private DateRangeListener listener;

    private TextView okView;
    private TextView startTimeView;
    private TextView endTimeView;
    private DatePicker datePicker;

    /**
     * 0 while the start tab is active and 1 while the end tab is active; it decides which bound
     * onDateChanged updates.
     */
    private int selectIndex = 0;

    public DatePickerDialog(Activity activity, long startTime, long endTime, DateRangeListener listener) {
        super(activity, 3000L);
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setSizeParams(80, 1.0);
    }

    private void hideDayPicker(DatePicker datePicker1) {
        try {
            // getIdentifier returns 0 when the platform defines no "day" id, and findViewById may
            // return null when the picker layout lacks that child, so either case leaves the
            // picker unchanged; any exception is only printed.
            int id = Resources.getSystem().getIdentifier("day", "id", "android");
            if (id != 0) {
                View view = datePicker1.findViewById(id);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        okView = findViewById(R.id.tv_ok);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        datePicker = findViewById(R.id.date_picker);

        // One Calendar serves every listener below, so each use calls clear() before
        // setTimeInMillis or set to drop fields left by the previous use.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        // 设置标签
        calendar.setTimeInMillis(startTime);
        startTimeView.setSelected(true);
        int startMonth = calendar.get(Calendar.MONTH);
        String startMonthStr = String.valueOf((startMonth + 1));
        // Calendar.MONTH is zero-based: MONTH 2 becomes "03" after padding, while MONTH 9 becomes
        // "10" with no padding.
        if (startMonth < 9) {
            startMonthStr = "0" + startMonthStr;
        }
        startMonthLabel = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        startTimeView.setText(calendar.get(Calendar.YEAR) + "-" + startMonthStr);

        calendar.clear();
        calendar.setTimeInMillis(endTime);
        int endMonth = calendar.get(Calendar.MONTH);
        String endMonthStr = String.valueOf((endMonth + 1));
        if (endMonth < 9) {
            endMonthStr = "0" + endMonthStr;
        }
        endMonthLabel = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        endTimeView.setText(calendar.get(Calendar.YEAR) + "-" + endMonthStr);

        calendar.clear();
        calendar.setTimeInMillis(startTime);
        // The picker opens on the start date because the start tab is the one selected first.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String tip = String.valueOf((monthOfYear + 1));
                if (monthOfYear < 9) {
                    tip = "0" + tip;
                }
                calendar.clear();
                // Day 1 anchors the chosen month; the start branch keeps it at midnight, while the
                // end branch moves it to the month's last day.
                calendar.set(year, monthOfYear, 1);
                if (selectIndex == 0) {
                    // 开始
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    long selectTime = calendar.getTimeInMillis();
                    SdkLog.d("DatePicker","selectIndex: " + selectIndex + "-----select time----" + selectTime);
                    startTime = selectTime;
                    startMonthLabel = year + "年" + (monthOfYear + 1) + "月";
                    startTimeView.setText(year + "-" + tip);
                } else {
                    // 结束
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    // With the day already moved to getActualMaximum (30 for April, 28 or 29 for
                    // February), these fields make endTime the month's last millisecond,
                    // 23:59:59.999.
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);

                    long selectTime = calendar.getTimeInMillis();
                    SdkLog.d("DatePicker","selectIndex: " + selectIndex + "-----select time----" + selectTime);
                    endTime = selectTime;
                    endMonthLabel = year + "年" + (monthOfYear + 1) + "月";
                    endTimeView.setText(year + "-" + tip);
                }
            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Switching tabs only changes which bound later picker changes write to;
                // updateDate moves the picker to that bound's stored time so it shows the month
                // being edited.
                selectIndex = 0;
                startTimeView.setSelected(true);
                endTimeView.setSelected(false);
                calendar.clear();
                calendar.setTimeInMillis(startTime);
                datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                selectIndex = 1;
                startTimeView.setSelected(false);
                endTimeView.setSelected(true);
                calendar.clear();
                calendar.setTimeInMillis(endTime);
                datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // A zero time counts as unset; with snapped bounds a single-month range passes,
                // since the month's first millisecond is below its last.
                if (startTime == 0) {
                    ToastUtils.toast("请选择开始时间");
                    return;
                }
                if (endTime == 0) {
                    ToastUtils.toast("请选择结束时间");
                    return;
                }
                if (endTime < startTime) {
                    ToastUtils.toast("结束时间不能小于开始时间");
                    return;
                }
                if (listener != null) {
                    listener.onDateRangeSelected(startTime, endTime, startMonthLabel, endMonthLabel);
                }
                dismiss();
            }
        });

        // Done last, after the picker is initialized; when the hide succeeds only the year and
        // month columns stay visible.
        hideDayPicker(datePicker);
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected boolean isShowClose() {
        return false;
    }

    @Override
    protected void onAfterShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_date_picker;
    }

    public interface DateRangeListener {
        void onDateRangeSelected(long startTime, long endTime, String startMonthLabel, String endMonthLabel);
    }
}
