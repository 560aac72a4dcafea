/*
 * Click listener that calls a method on the controller's reader when there is one, then clears the
 * controller's danmu whether or not a reader exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderMenuClickListener implements View.OnClickListener {
    public final ReaderMenuController controller;

    @Override
    public void onClick(View view) {
        FBReader reader = controller.reader;
        if (reader != null) {
            reader.w0yyVŦw0yyVԕŦ();
        }
        controller.clearDanmu();
    }

    public ReaderMenuClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }
}
