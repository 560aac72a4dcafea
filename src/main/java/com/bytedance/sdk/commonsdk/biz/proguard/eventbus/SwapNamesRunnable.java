/*
 * Restores transition names on two parallel view lists: on run, the view at each index below count
 * gets the name at the same index in its paired list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ContentReceiver;

import java.util.ArrayList;

public class SwapNamesRunnable implements Runnable {
    /**
     * Number of indexes restored; each of the four lists must hold at least this many entries, or
     * run throws.
     */
    public final int count;
    public final ArrayList names;
    public final ArrayList otherNames;
    public final ArrayList otherViews;
    public final ArrayList views;

    /**
     * arr and arr2 become views and names; arr3 and arr4 become otherViews and otherNames.
     */
    public SwapNamesRunnable(PurchaseDialogHost qmui, int count, ArrayList arr, ArrayList arr2, ArrayList arr3, ArrayList arr4) {
        this.count = count;
        views = arr;
        names = arr2;
        otherViews = arr3;
        otherNames = arr4;
    }

    @Override
    public void run() {
        for (int i = 0; i < count; i++) {
            ContentReceiver.setTransitionName((View) views.get(i), (String) names.get(i));
            ContentReceiver.setTransitionName((View) otherViews.get(i), (String) otherNames.get(i));
        }
    }
}
