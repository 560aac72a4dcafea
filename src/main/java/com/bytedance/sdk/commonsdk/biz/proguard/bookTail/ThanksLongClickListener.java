/*
 * Long-click handler for the thanks container; it returns false, so the event is not consumed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.view.View;

public class ThanksLongClickListener implements View.OnLongClickListener {
    public ThanksLongClickListener(ReaderState state){
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
