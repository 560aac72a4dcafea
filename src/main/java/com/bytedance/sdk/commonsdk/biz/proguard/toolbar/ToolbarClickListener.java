package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.richtext.ToolbarDelegate;

/**
 * The host must be a ToolbarDelegate. Tools are refreshed only when a listener exists and reports
 * that it is not visible.
 */
public final class ToolbarClickListener
		implements View.OnClickListener {
	public final ToolbarHost host;
	
	public ToolbarClickListener(ToolbarHost host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View view) {
		ToolbarDelegate host2 = (ToolbarDelegate)this.host;
		if (host2.listener != null && !host2.listener.isVisible()) {
			host2.refreshTools();
		}
	}
}
