/*
 * Receives the screen and the preference clicked within it, and returns a boolean result to the
 * caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.preference;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceScreen;

public interface PreferenceTreeClickListener {
    boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference);
}
