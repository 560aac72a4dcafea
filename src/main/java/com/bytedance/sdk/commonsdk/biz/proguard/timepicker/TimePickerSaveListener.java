/*
 * Follows the same save flow as the helper-based listener but holds the preference directly. The
 * picked hour and minute become milliseconds. If notifyChangeListener accepts the string, it is
 * stored, the subtitle is reapplied and syncDialog is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.timepicker;

import android.content.DialogInterface;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

public class TimePickerSaveListener implements DialogInterface.OnClickListener {
    public final TimePickerPreference owner;

    public TimePickerSaveListener(TimePickerPreference owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int h = TimePickerPreference.getDialog(this.owner).mReceiver.getHour();
        // An hour counts as 3600000 ms and a minute as 60000 ms, so 1:05 gives 3900000.
        String newValue = String.valueOf((((long) h) * 60 * 60 * 1000) + (((long) TimePickerPreference.getDialog(this.owner).mReceiver.getMinute()) * 60 * 1000));
        if (TimePickerPreference.notifyChangeListener(this.owner, newValue)) {
            TimePickerPreference timePickerPreference = this.owner;
            timePickerPreference.setTimeValue(newValue);
            TimePickerPreference preference = this.owner;
            preference.setSubtitle(preference.getSubtitle());
            TimePickerPreference.syncDialog(this.owner);
        }
        // The dialog closes even when the change is rejected.
        dialog.dismiss();
    }
}
