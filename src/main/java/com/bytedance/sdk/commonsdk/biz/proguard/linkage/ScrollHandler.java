/*
 * The contract for how a child view scrolls: queries on scroll state, offset setting, and attach,
 * end and reset callbacks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.linkage;

import android.view.View;

public interface ScrollHandler {

    void onAttachChildView(View v);

    boolean isScrollable();

    void onScrollEnd();

    void onScrollReset();

    int getChildTop();

    void setChildOffset(View child, int offset);

    int getScrollOffset();

    int getScrollRange();

    boolean canScroll(int delta);
}
