/*
 * Holds one process-wide ListView and its flags. bindListView installs a FlagTouchListener and a
 * ScrollStateListener that both get this tracker. updateKeyword reports whether a keyword differs
 * from the last one seen.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ListView;

public class ListScrollTracker {

    public static volatile ListScrollTracker instance;
    public ListView listView;
    public String lastKeyword;
    public boolean pendingScroll;
    public boolean isScrolling;

    public static ListScrollTracker getInstance() {
        if (instance == null) {
            synchronized (ListScrollTracker.class) {
                if (instance == null) {
                    instance = new ListScrollTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Empty or null input counts as changed and keeps lastKeyword. Starting from null, "a" then
     * "a" returns true, then false.
     */
    public boolean updateKeyword(String newKeyword) {
        if (TextUtils.isEmpty(newKeyword)) {
            return true;
        }
        boolean isChanged = !newKeyword.equals(this.lastKeyword);
        this.lastKeyword = newKeyword;
        return isChanged;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void bindListView(ListView listView) {
        // Binding the same list again does nothing, so its listeners are not reinstalled. A
        // different list replaces the stored one.
        if (listView == null || this.listView == listView) {
            return;
        }
        this.listView = listView;
        listView.setOnTouchListener(new FlagTouchListener(this));
        listView.setOnScrollListener(new ScrollStateListener(this));
    }
}
