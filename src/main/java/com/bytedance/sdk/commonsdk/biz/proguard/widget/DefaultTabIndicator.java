/*
 * On every swipe state change, drops any translucency converted earlier, turns translucency back
 * on and applies the GC9 theme color; isLifting is never read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.widget;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.TranslucentActivityHelper;
import com.example.novelaarmerge.R;

public class DefaultTabIndicator extends TranslucentActivityHelper {

    @Override
    public void onSwipeStateChanged(boolean isLifting) {
        if (convertedFromTranslucent) {
            releaseTranslucentState();
        }
        setTranslucent(true);
        applyThemeColor(NovelAdUtils.getResColor(R.color.GC9));
    }
}
