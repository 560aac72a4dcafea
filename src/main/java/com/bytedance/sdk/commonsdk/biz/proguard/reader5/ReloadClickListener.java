/*
 * Click listener that, on each tap, calls one method on the enclosing widget of the
 * ZLAndroidWidget$1 owner it was given.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$1;

public class ReloadClickListener implements View.OnClickListener {
    public final ZLAndroidWidget$1 owner;
    public ReloadClickListener(ZLAndroidWidget$1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.this$0.Ow64LNŤOw64LNڦŤ();
    }
}
