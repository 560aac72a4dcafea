/*
 * Skin preference store backed by a fixed preferences name; getDefault hands back the one shared
 * instance held by SkinPrefs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.skin;

import com.bytedance.sdk.commonsdk.biz.proguard.sharedprefs.BasePrefs;

public class SearchboxSkinPrefs extends BasePrefs {

    /**
     * 构造函数
     *
     * @param prefsBase prefsbase
     */
    public SearchboxSkinPrefs(PrefsBase prefsBase) {
        // All instances share this store name, whatever PrefsBase is given.
        super("searchbox_skin_prefs_name");
    }

    /**
     * 获取默认Prefs.
     */
    public static SearchboxSkinPrefs getDefault() {
        return SkinPrefs.defaultPrefs;
    }

}
