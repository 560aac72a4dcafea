/*
 * Shared mutable fields of a shelf list entry, with selected starting as false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

public abstract class ShelfItemBase {
    public String author;
    public String bookId;
    public String cover;
    public boolean selected = false;
    public int status;
    public String title;
    public String url;
    public long updateTime;
    public long timestamp;
    public int getStatus() {
        return status;
    }
    /**
     * Takes a boxed Boolean and unboxes it, so null throws NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
