/*
 * IntentHandler that does nothing: it never handles an item, offers no bar items and drops every
 * intent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.LightBrowserPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;

import java.util.List;

import app.toolbar.CommentToolbar;

public final class NoOpIntentHandler implements IntentHandler {
    /**
     * Returning false marks the item as unhandled for any presenter, view and item.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler
    public boolean handleItem(LightBrowserPresenter presenter, View view, BarItem item) {
        return false;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler
    public List<BarItem> getBarItems(LightBrowserPresenter presenter) {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    /**
     * The intent is ignored and the toolbar is left untouched.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler
    public void dispatchIntent(CommentToolbar commentToolbar, Intent intent) {
    }
}
