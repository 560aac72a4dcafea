package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;
import com.bytedance.sdk.commonsdk.biz.proguard.richtext.ToolbarDelegate;

/**
 * The host must be a ToolbarDelegate. A click on this handler calls onHostReady.
 */
public final class ToolbarBackClickListener implements BdActionBar.OnButtonClickListener {
    public final ToolbarHost host;

    public ToolbarBackClickListener(ToolbarHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ((ToolbarDelegate) host).onHostReady();
    }
}
