package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.OnItemClickListener;

public class DelegatingTouchListener implements OnItemClickListener {
    public final AbstractToolbarActivity delegate;

    public DelegatingTouchListener(AbstractToolbarActivity delegate) {
        this.delegate = delegate;
    }

    // The menu config gets the item first; unhandled items with id 1 and 6 are consumed here.
    @Override
    public boolean onItemClick(View view, BarItem barItem) {
        // A missing menu config counts as unhandled. If the config handles the item, this method
        // still returns false.
        if (AbstractToolbarActivity.getMenuConfig(this.delegate) != null ? !AbstractToolbarActivity.getMenuConfig(this.delegate).onItemClick(view, barItem) : true) {
            int type = barItem.id;
            if (type == 1) {
                // Id 1 exits after cleanup and id 6 is consumed with no action. Any other id
                // returns false.
                this.delegate.exitWithCleanup();
                return true;
            } else if (type == 6) {
                return true;
            }
        }
        return false;
    }
}
