/*
 * Abstract page state holding a heightMeasured flag; subclasses supply refresh, the page count and
 * scroll positioning.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public abstract class ReaderStateBase {
    public boolean heightMeasured;

    public ReaderStateBase(PageBitmapCache cache, PageDirectionMap directionMap) {
    }

    public abstract void refresh();

    public abstract int getPageCount();

    public abstract void setPosition(int scrollPosition);
}
