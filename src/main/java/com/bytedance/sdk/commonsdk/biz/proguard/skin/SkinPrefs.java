/*
 * Holds the shared default SearchboxSkinPrefs, created with a null PrefsBase when first loaded.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.skin;

public abstract class SkinPrefs {
    public static final SearchboxSkinPrefs defaultPrefs =
            new SearchboxSkinPrefs(null);
}
