/*
 * A ScrollHandler that does nothing: it reports a child that cannot scroll, with zero top, offset
 * and range, and ignores every callback. It can stand in where a child supplies no scrolling
 * behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.linkage;

import android.view.View;

public class DefaultScrollHandler implements ScrollHandler {
    @Override
    public void onAttachChildView(View v) {

    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onScrollReset() {

    }

    @Override
    public int getChildTop() {
        return 0;
    }

    @Override
    public void setChildOffset(View child, int offset) {

    }

    @Override
    public int getScrollOffset() {
        return 0;
    }

    @Override
    public int getScrollRange() {
        return 0;
    }

    @Override
    public boolean canScroll(int delta) {
        return false;
    }
}
