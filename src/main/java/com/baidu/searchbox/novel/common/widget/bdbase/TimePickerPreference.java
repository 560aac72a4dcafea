/*
 * Backs a settings row that stores a time of day as a digit string, read as milliseconds, and
 * edits it through a TimePickerDialog. Both constructors build the dialog and a Calendar up front.
 * setTimeValue persists the string and copies its hour and minute into the calendar, which
 * getSubtitle formats and showDialog copies into the picker before showing it. The positive button
 * hands the picked time to TimePickerSaveListener, and the static accessors let that listener and
 * the helper reach the dialog, the context and the change notifications. Saved instance state
 * carries the string only when canPersist() is false.
 */
package com.baidu.searchbox.novel.common.widget.bdbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.story.widget.setting.DialogPreference;
import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.timepicker.TimePickerDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.timepicker.TimePickerSaveListener;
import com.example.novelaarmerge.R;

import java.util.Calendar;

public class TimePickerPreference extends DialogPreference {

    public TimePickerDialog dialog2 = null;
    /**
     * Raw stored value; when it is all digits it is read as milliseconds, taken as whole hours
     * first and then the remaining minutes.
     */
    public String timeValue;
    /**
     * Created in createDialog with the current date and time, and only its hour and minute are
     * overwritten by setTimeValue.
     */
    public Calendar calendar;

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        createDialog(context);
        // Only this two-argument constructor registers a TimePickerDialogHelper with NovelAdUtils.
        NovelAdUtils.registerEventListener(this, new TimePickerDialogHelper(this));
    }

    public TimePickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createDialog(context);
    }

    // Accessors used by the dialog helper and listener classes.
    public static TimePickerDialog getDialog(TimePickerPreference preference) {
        return getTimePickerDialog(preference);
    }

    public static TimePickerDialog setDialog(TimePickerPreference preference, TimePickerDialog dialog) {
        return setTimePickerDialog(preference, dialog);
    }

    public static Context contextOf(TimePickerPreference preference) {
        return getPreferenceContext(preference);
    }

    public static boolean invokeChangeListener(TimePickerPreference preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    public static TimePickerDialog getTimePickerDialog(TimePickerPreference preference) {
        return preference.dialog2;
    }

    public static void notifyPreferenceChanged(TimePickerPreference preference) {
        preference.notifyChanged();
    }

    public static boolean dispatchChangeListener(TimePickerPreference preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    /**
     * Returns the dialog it just stored, so a caller can assign and use it in one expression.
     */
    public static TimePickerDialog setTimePickerDialog(TimePickerPreference preference, TimePickerDialog dialog) {
        preference.dialog2 = dialog;
        return dialog;
    }

    public static void dispatchPreferenceChanged(TimePickerPreference preference) {
        preference.notifyChanged();
    }

    public static Context getPreferenceContext(TimePickerPreference preference) {
        return preference.context;
    }

    @Override
    public void onRefresh() {
        // A picker that is still open is dismissed before this preference is passed to
        // NovelAdUtils.releaseObject.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        unbindDialog();
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as a string, the same form that setTimeValue takes.
        return a.getString(index);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue,
                                     Object defaultValue) {
        // When restoring, the persisted string is used, with the current timeValue as the fallback
        // if none was stored; otherwise the XML default is applied. Either way setTimeValue
        // persists it again.
        setTimeValue(restoreValue ? getPersistedString(this.timeValue) : (String) defaultValue);
        setSubtitle(getSubtitle());
    }

    @Override
    public CharSequence getSubtitle() {
        if (calendar == null) {
            return null;
        } else {
            // Uses the device's time format, so the same 9:30 appears in 12- or 24-hour style
            // depending on the user's setting.
            return DateFormat.getTimeFormat(getContext()).format(calendar.getTime());
        }
    }

    @Override
    public void bindMessage(View view) {
        super.bindMessage(view);
    }

    public void unbindDialog() {
        NovelAdUtils.releaseObject(this);
    }

    @SuppressLint("PrivateResource")
    public final void createDialog (Context context) {
        // The title is read only once, here at construction. The negative button has no listener,
        // while the positive one routes the picked time through TimePickerSaveListener for this
        // preference.
        dialog2 = (TimePickerDialog) new TimePickerDialog.Builder(context)
                .setTitle(getDialogTitle())
                .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                .setPositiveButton(R.string.dialog_positive_button_text,
                        new TimePickerSaveListener(TimePickerPreference.this))
                .build();
        calendar = Calendar.getInstance();

    }

    @Override
    public void showDialog(Bundle state) {
        if (calendar != null) {
            // Seeds the picker so that it opens at the stored hour and minute; the Bundle argument
            // is not read.
            dialog2.hour = calendar.get(Calendar.HOUR_OF_DAY);
            dialog2.minute = calendar.get(Calendar.MINUTE);
        }
        dialog2.show();
    }

    @Override
    public View onCreateDialogView() {
        // No view is supplied; the dialog that gets shown is the one built in createDialog.
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Requires an exact class match, so null or any other Parcelable is passed to the
        // superclass unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // setTimeValue both restores the calendar and persists the value again.
        setTimeValue(myState.timeValue);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // When canPersist() is true, the superclass state is returned alone; the string is packed
        // in only for a preference that cannot persist.
        if (canPersist()) {
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.timeValue = getTimeValue();
        return myState;
    }

    private static class SavedState extends Preference.BaseSavedState {
        public String timeValue;

        /**
         * Reads in the same order that writeToParcel writes: the superclass state first, then
         * timeValue.
         */
        public SavedState(Parcel source) {
            super(source);
            timeValue = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(timeValue);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    public void setTimeValue(String hourValue) {
        this.timeValue = hourValue;
        // The value is persisted before it is parsed, so a null or non-numeric value is still
        // stored, even though it leaves the calendar unchanged.
        persistString(hourValue);
            if (this.timeValue != null && TextUtils.isDigitsOnly(this.timeValue))
            {
                long millis = 0;
                try
                {
                    // A digit string too long for a long makes parseLong throw, which leaves
                    // millis at 0 and the time at 00:00.
                    millis = Long.parseLong(this.timeValue);
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
                // Example: "34200000" gives 34200000 / 3600000 = 9 hours and 34200000 / 60000 % 60
                // = 570 % 60 = 30 minutes, so 9:30.
                calendar.set(Calendar.HOUR_OF_DAY,(int)(millis / (60*60*1000L)));
                calendar.set(Calendar.MINUTE,(int)(millis / (60*1000L) % 60L));
            }
    }

    public String getTimeValue() {
        return timeValue;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }
}
