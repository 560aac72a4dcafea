/*
 * Callback through which ButtonBarLayout reports a tapped view and its BarItem, which may be null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar2;

import android.view.View;

// item点击回调接口
public interface OnItemClickListener {
    boolean onItemClick(View v, BarItem item);
}
