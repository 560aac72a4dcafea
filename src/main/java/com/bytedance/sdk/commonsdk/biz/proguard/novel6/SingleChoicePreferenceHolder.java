package com.bytedance.sdk.commonsdk.biz.proguard.novel6;

import com.baidu.searchbox.novel.common.widget.NovelSingleChoicePreference;

public class SingleChoicePreferenceHolder {

    public final NovelSingleChoicePreference preference;

    public SingleChoicePreferenceHolder(NovelSingleChoicePreference preference) {
        this.preference = preference;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Runs for every index, negative ones included. The value lookup below is skipped when the
        // index is below zero or the array is null. An index past the end throws
        // ArrayIndexOutOfBoundsException.
        preference.SYcRHŸSYcRHಬŸ(selectedIndex);
        if (selectedIndex >= 0 && preference.U6yRźU6yRڰź != null) {
            final String value = preference.U6yRźU6yRڰź[selectedIndex].toString();
            if (NovelSingleChoicePreference.I6XQ2űI6XQ2ഷű(preference, value)) {
                preference.vb0Oŵvb0Oૂŵ(value);
            }
        }
    }

    public void onBind() {

    }
}
