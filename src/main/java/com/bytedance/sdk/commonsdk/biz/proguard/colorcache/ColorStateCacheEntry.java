/*
 * Pairs a cached ColorStateList with the Configuration that was current when it was stored, so
 * that ColorStateListCache can compare that configuration on each lookup and drop stale lists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorcache;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

public class ColorStateCacheEntry {
    public final ColorStateList mColorStateList;
    public final Configuration mConfiguration;

    public ColorStateCacheEntry(ColorStateList colorStateList,
                                Configuration configuration) {
        mColorStateList = colorStateList;
        mConfiguration = configuration;
    }
}
