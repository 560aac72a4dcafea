/*
 * Links a choice option to a novel preference: selecting an index always saves it, and can also
 * set the preference value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel6;

import com.baidu.searchbox.novel.common.widget.NovelSingleChoicePreference;

public class SingleChoicePreferenceHolder {

    public final NovelSingleChoicePreference preference;

    public SingleChoicePreferenceHolder(NovelSingleChoicePreference preference) {
        this.preference = preference;
    }

    public void setSelectedIndex(int selectedIndex) {
        preference.saveIndex(selectedIndex);
        // A negative index or null entryValues saves only the index. Otherwise
        // entryValues[selectedIndex] is read, so the index must be below the array length. The
        // value is set only when matchesPreference accepts it.
        if (selectedIndex >= 0 && preference.entryValues != null) {
            final String value = preference.entryValues[selectedIndex].toString();
            if (NovelSingleChoicePreference.matchesPreference(preference, value)) {
                preference.setValue(value);
            }
        }
    }

    /**
     * Empty, so onRefresh and the click handler's rebind calls make no change here.
     */
    public void onBind() {

    }

    /** Another option was chosen: this one refreshes its state (as onBind). */
    public void onRefresh() {
        onBind();
    }
}
