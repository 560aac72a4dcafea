/*
 * On a slide-visibility change, replaces the preference's time picker dialog. Any dialog already
 * showing is dismissed, then a new one titled from the preference is built and stored back on the
 * preference. Its positive button saves the picked time through TimePickerOwnerSaveListener, which
 * reads the dialog from the owner again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.timepicker;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;
import com.example.novelaarmerge.R;

public class TimePickerDialogHelper implements SlideVisibilityListener {
    public final TimePickerPreference owner;

    public TimePickerDialogHelper(TimePickerPreference owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(boolean hidden) {
        // Dismissing first keeps the old dialog from staying on screen once its reference is
        // overwritten.
        if (TimePickerPreference.getDialog(this.owner) != null && TimePickerPreference.getDialog(this.owner).isShowing()) {
            TimePickerPreference.getDialog(this.owner).dismiss();
        }
        TimePickerPreference timePickerPreference = this.owner;
        TimePickerPreference.setDialog(timePickerPreference, (TimePickerDialog) new TimePickerDialog.Builder(TimePickerPreference.contextOf(timePickerPreference)).setTitle(this.owner.getDialogTitle()).setNegativeButton(R.string.dialog_nagtive_button_text, null).setPositiveButton(R.string.dialog_positive_button_text, new TimePickerOwnerSaveListener(this)).build());
    }
}
