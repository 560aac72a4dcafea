/*
 * Positive-button handler that converts the owner's picked hour and minute to milliseconds and
 * offers that string to the change listener. If the listener accepts it, the handler stores the
 * value and refreshes the subtitle and summary.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.timepicker;

import android.content.DialogInterface;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

public class TimePickerOwnerSaveListener implements DialogInterface.OnClickListener {
    public final TimePickerDialogHelper helper;

    public TimePickerOwnerSaveListener(TimePickerDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int h = TimePickerPreference.getDialog(helper.owner).mReceiver.getHour();
        // The sum is computed in long, so 7:30 gives 25200000 + 1800000 = 27000000, stored as a
        // decimal string.
        String newValue = String.valueOf(((long) h * 60 * 60 * 1000) +
                ((long) TimePickerPreference.getDialog(helper.owner).mReceiver.getMinute() * 60 * 1000));
        if (TimePickerPreference.callChangeListener(helper.owner, newValue)) {
            helper.owner.setTimeValue(newValue);
            helper.owner.setSubtitle(helper.owner.getSubtitle());
            TimePickerPreference.syncSummary(helper.owner);
        }
        // The dialog is dismissed whether or not the listener accepted the value.
        dialog.dismiss();
    }
}
