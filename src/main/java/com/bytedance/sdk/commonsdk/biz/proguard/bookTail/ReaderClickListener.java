/*
 * View click listener whose onClick does nothing, so attaching it gives clicks no effect.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.view.View;

public class ReaderClickListener implements View.OnClickListener {

    public ReaderClickListener(ReaderState controller) {
    }

    @Override
    public void onClick(final View v) {
        // no action on click
    }
}
