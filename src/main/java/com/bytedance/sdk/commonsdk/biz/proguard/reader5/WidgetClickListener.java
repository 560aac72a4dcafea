/*
 * Forwards a click to a static method of ZLAndroidWidget, passing the outer widget held in the
 * source's this$0 field; the clicked view is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$1;

public class WidgetClickListener implements View.OnClickListener {

    public final ZLAndroidWidget$1 source;

    public WidgetClickListener(ZLAndroidWidget$1 source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        ZLAndroidWidget.KuB7JũKuB7JԘũ(source.this$0);
    }

}
