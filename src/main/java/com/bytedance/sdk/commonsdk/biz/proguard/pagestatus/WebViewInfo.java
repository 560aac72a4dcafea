/*
 * Read-only view of page state: back and forward availability, title, container layout and whether
 * it is showing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public interface WebViewInfo extends Marker2 {
    boolean canGoBack();

    boolean canGoForward();

    String getTitle();

    LinearLayout getContainer();

    boolean isShowing();
}
