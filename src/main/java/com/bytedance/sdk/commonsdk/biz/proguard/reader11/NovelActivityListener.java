/*
 * Marker2 implementation whose constructor takes an Activity, but its empty body neither stores
 * nor uses it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public final class NovelActivityListener implements Marker2 {

    public NovelActivityListener(Activity activity) {
    }
}
