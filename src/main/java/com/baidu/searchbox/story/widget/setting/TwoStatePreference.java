package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * A preference that is on or off: a click flips it, the state is persisted as a boolean, the
 * summary can differ per state, and dependents are disabled while it is off (or while it is on,
 * with disableDependentsState).
 */
public abstract class TwoStatePreference extends Preference {
    public boolean mChecked;
    public boolean checkedSet;
    public CharSequence summaryOn;
    public CharSequence summaryOff;
    public boolean disableDependentsState;

    public TwoStatePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onPrepareClick() {
        boolean newValue = !isChecked();
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    /** Stores and persists the state; dependents and the row are told only when it changed. */
    public void setChecked(boolean checked) {
        boolean changed = mChecked != checked;
        if (changed || !checkedSet) {
            mChecked = checked;
            checkedSet = true;
            persistBoolean(checked);
            if (changed) {
                notifyDependencyChange(shouldDisableDependents());
                notifyChanged();
            }
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public boolean shouldDisableDependents() {
        boolean disable = disableDependentsState ? mChecked : !mChecked;
        return disable || super.shouldDisableDependents();
    }

    public void setSummaryOn(CharSequence summary) {
        summaryOn = summary;
        if (isChecked()) {
            notifyChanged();
        }
    }

    public void setSummaryOff(CharSequence summary) {
        summaryOff = summary;
        if (!isChecked()) {
            notifyChanged();
        }
    }

    public void setDisableDependentsState(boolean disableDependentsState) {
        this.disableDependentsState = disableDependentsState;
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    public void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        setChecked(restorePersistedValue ? getPersistedBoolean(mChecked) : (Boolean) defaultValue);
    }

    /** Shows the summary of the current state, else the plain summary; hides it when none. */
    public void bindSummary(View view) {
        TextView summaryView = (TextView) view.findViewById(R.id.summary);
        if (summaryView == null) {
            return;
        }
        CharSequence text = null;
        if (mChecked && !TextUtils.isEmpty(summaryOn)) {
            text = summaryOn;
        } else if (!mChecked && !TextUtils.isEmpty(summaryOff)) {
            text = summaryOff;
        }
        if (text == null) {
            text = getSummary();
        }
        if (!TextUtils.isEmpty(text)) {
            summaryView.setText(text);
            summaryView.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }
}
