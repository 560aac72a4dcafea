/*
 * Builds a two-wheel hour and minute picker. initView inflates the layout, gives each WheelView
 * its own TimePickerAdapter filled with zero-padded labels, and selects the current clock time.
 * Because the label at index i is i itself, a wheel position equals the hour or minute value.
 * setHour and setMinute therefore check the range and pass the value straight to setSelection.
 * getHour and getMinute return the stored fields rather than reading the wheels.
 */
package com.baidu.searchbox.story.widget.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 小滚轮时间选择器
 */
public class BdTimePicker extends LinearLayout {

    public interface OnTimeChangedListener {
    }

    /*
     * Constructor
     */
    @SuppressLint("NewApi")
    @TargetApi(11)
    public BdTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each constructor runs initView after super, so the inflated wheel views exist before any
        // setter is called; setHour, setMinute and setWheelsEnabled dereference the wheel fields.
        initView(context);
    }

    public BdTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BdTimePicker(Context context) {
        super(context);
        initView(context);
    }

    public WheelView hourWheel;
    public WheelView minuteWheel;
    /**
     * These start at 0, are overwritten in initView with the device clock's hour (0–23) and
     * minute, and are then changed by setHour and setMinute.
     */
    public int hour = 0;
    public int minute = 0;

    public BdAdapterView.OnItemSelectedListener itemSelectedListener = new BdAdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(BdAdapterView<?> parent) {
        }
    };

    public final void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.bdreader_timepicker_layout, this);
        hourWheel = (WheelView)findViewById(R.id.wheel_hour);
        hourWheel.setOnItemSelectedListener(itemSelectedListener);
        // The adapters are attached before their item lists are filled; setItems later calls
        // notifyDataSetChanged, so each wheel picks up its 24 or 60 labels.
        hourWheel.setAdapter(new TimePickerAdapter(context));
        minuteWheel = (WheelView)findViewById(R.id.wheel_minute);
        minuteWheel.setOnItemSelectedListener(itemSelectedListener);
        minuteWheel.setAdapter(new TimePickerAdapter(context));
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY gives 0–23, which matches the 24 hour labels one to one.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        ArrayList<String> houreList = new ArrayList<String>(24);
        ArrayList<String> minuteList = new ArrayList<String>(60);
        for (int i = 0; i < 24; i++) {
            // Two-digit padding keeps index and label aligned. For example, index 7 becomes "07",
            // so position 7 on the hour wheel means 7 o'clock.
            houreList.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.format("%02d", i));
        }
        ((TimePickerAdapter)hourWheel.getAdapter()).setItems(houreList);
        ((TimePickerAdapter)minuteWheel.getAdapter()).setItems(minuteList);
        // Selection runs after setItems, so the position already exists in the adapter. For
        // example, at 14:05 the hour wheel selects position 14 ("14") and the minute wheel selects
        // position 5 ("05").
        hourWheel.setSelection(hour);
        minuteWheel.setSelection(minute);
    }

    /**
     * Accepts a time change callback; the listener is currently not kept.
     *
     * @param onTimeChangedListener the callback.
     */
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
    }

    private void notifyPickerChanged() {
    }

    /**
     * Get currently selected hour.
     *
     * @return The current hour.
     */
    public int getHour() {
        return hour;
    }
        
    /**
     * Set currently selected hour wheel.
     *
     * @param hour 0~23.
     */
    public void setHour(int hour) {
        // Values outside 0–23 are rejected before the wheel is touched, because the value is used
        // directly as the wheel position.
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("The hour must be between 0 and 23.");
        }
        this.hour = hour;
        hourWheel.setSelection(hour);
    }

    /**
     * Get currently selected minute.
     *
     * @return The current minute.
     */
    public int getMinute() {
        return minute;
    }

    /**
     * Set the current minute.
     *
     * @param minute 0~59.
     */
    public void setMinute(int minute) {
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("The hour must be between 0 and 59.");
        }
        // The field and the wheel are updated together, so getMinute matches the shown selection
        // after this call.
        this.minute = minute;
        minuteWheel.setSelection(minute);        
    }
    
    /**
     * enable or disable the picker.
     */
    public void setWheelsEnabled(boolean enabled) {
        minuteWheel.setWheelEnabled(enabled);
        hourWheel.setWheelEnabled(enabled);
    }

    /**
     * set hour adapter for hour wheel.
     */
    public void setHourAdapter(SpinnerAdapter adapter) {
        // setHour still passes the hour as a position, so a replacement adapter needs one item per
        // hour, in order, for position and hour to stay equal.
        hourWheel.setAdapter(adapter);
    }

    /**
     * set minute adapter for minute wheel.
     */
    public void setMinuteAdapter(SpinnerAdapter adapter) {
        minuteWheel.setAdapter(adapter);
    }

    /**
     * Serves a list of strings as centered TextView rows for a wheel. Rows are built once per
     * reusable view, and only their text is rebound.
     */
    public static class TimePickerAdapter extends BaseAdapter {

        public TimePickerAdapter(Context context) {
            super();
            this.context = context;
            // Replaces the field's raw default of 50 with 50 dp converted to pixels, so row height
            // follows screen density.
            itemHeight = DisplayUtils.dpToPx(context, 50);
        }

        public Context context;
        
        public ArrayList<String> items = null;
        
        /**
         * -1 is the platform's MATCH_PARENT value, so rows fill the wheel's width unless this is
         * changed before the views are created.
         */
        public int itemWidth = -1;
        
        public int itemHeight = 50;

        public void setItems(ArrayList<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public View createItemView(Context context, int position, ViewGroup parent) {
            TextView text = new TextView(context);
            text.setLayoutParams(new BdGallery.LayoutParams(itemWidth, itemHeight));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            text.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC10));
            return text;
        }

        @Override
        public int getCount() {
            // Reports zero rows while items is null, so a wheel shows nothing until setItems runs.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built only when there is no view to reuse. bindView then sets the
            // text on every call, so a recycled row never keeps an old label.
            if (convertView == null) {
                convertView = createItemView(context, position, parent);
            }
            bindView(position, convertView);
            return convertView;
        }

        public void bindView(int position, View convertView) {
            ((TextView)convertView).setText(items.get(position));
        }
    }
}
