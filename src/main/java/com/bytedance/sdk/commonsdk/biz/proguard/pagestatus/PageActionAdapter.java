/*
 * Exposes a registry Action as Disposable2, so disposing it unregisters the action's target.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import com.bytedance.sdk.commonsdk.biz.proguard.actionregistry.Action;
import com.bytedance.sdk.commonsdk.biz.proguard.actionregistry.Registry;
import com.bytedance.sdk.commonsdk.biz.proguard.host.Disposable2;

public class PageActionAdapter implements Disposable2 {
    public final Action delegate;

    public PageActionAdapter(PageStatusProvider provider, Action action) {
        delegate = action;
    }

    @Override
    public void dispose() {
        // Removal is keyed by the action's target, not by the action itself.
        Registry.remove(delegate.target);
    }
}
