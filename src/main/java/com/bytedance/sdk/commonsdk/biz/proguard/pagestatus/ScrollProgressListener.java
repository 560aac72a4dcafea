/*
 * Scroll listener base whose subclasses handle only load progress; position changes are accepted
 * and ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.scrollviews.ScrollListenerBase;

public abstract class ScrollProgressListener extends ScrollListenerBase implements Marker2 {
    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
    }

    @Override
    public abstract void onProgressChanged(int i);
}
