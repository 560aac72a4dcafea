/*
 * Reports that the bookshelf discount was shown, sending a "show" event with the "page" label
 * through the pay-events reporter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelreader;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;

import java.lang.ref.WeakReference;

import novel.sdk.reader.shelf.economic.data.model.EconomicData;

public class EconomicDataView {

    public EconomicDataView(Activity context, EconomicData info) {
        new WeakReference<>(context);
    }

    public void reportShow() {
        NovelPayEvents.reportBookshelfDiscount("show", "page");
    }
}
