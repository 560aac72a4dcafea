/*
 * One toolbar entry that pairs an int id with its view. The view may stay null until
 * ButtonBarLayout creates one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar2;

import android.view.View;

public class BarItem {

    public BarItem(int id) {
        this.id = id;
    }

    public BarItem(int id, View view) {
        this.id = id;
        this.view = view;
    }

    // 为true时不设置默认的点击监听
    public boolean clickable;
    public int id;
    public View view;
}
