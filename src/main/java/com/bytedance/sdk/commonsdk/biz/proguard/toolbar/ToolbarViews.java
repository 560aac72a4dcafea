/*
 * Holds the container, anchor and content views, an action bar with its listener, and visibility
 * and state fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.ui.BdActionBar;

public final class ToolbarViews {

    public FrameLayout container;
    public View anchorView;
    public View contentView;
    public boolean visible;
    public int lastIconId;
    public int state;
    public BdActionBar.a actionBarListener;
    public BdActionBar actionBar;

    /**
     * A new instance starts visible, with lastIconId set to -1.
     */
    public ToolbarViews() {
        this.visible = true;
        this.lastIconId = -1;
    }
}
