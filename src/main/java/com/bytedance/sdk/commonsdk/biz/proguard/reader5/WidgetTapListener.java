/*
 * Click listener that ignores the clicked view and calls a method on the object held in owner's
 * this$0 field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$1;

/** 点击时回调外部的 ZLAndroidWidget。 */
public class WidgetTapListener implements View.OnClickListener {

    public final ZLAndroidWidget$1 owner;

    public WidgetTapListener(ZLAndroidWidget$1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.this$0.w0yyVŦw0yyVԕŦ();
    }
}
