/*
 * Forwards a click to the delegate's handler, looked up at click time, so clicks after release()
 * (which nulls the handler) do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.richtext;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.host.ViewActionHandler;

public class ToolbarClickListener implements View.OnClickListener {
    public final ToolbarDelegate toolbarDelegate;

    public ToolbarClickListener(ToolbarDelegate toolbarDelegate) {
        this.toolbarDelegate = toolbarDelegate;
    }

    @Override
    public void onClick(View v) {
        // setup() installs this as the action bar's back listener, so a back press lands here.
        ViewActionHandler listener = toolbarDelegate.listener;
        if (listener != null) {
            listener.isLoading();
        }
    }
}
