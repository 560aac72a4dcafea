/*
 * Hook contract for toolbar intents and browser bar items; DEFAULT is a NoOpIntentHandler, the
 * fallback IntentHandlerHolder returns when no handler is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.LightBrowserPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;

import java.util.List;

import app.toolbar.CommentToolbar;

public interface IntentHandler {
    public static final IntentHandler DEFAULT = new NoOpIntentHandler();

    void dispatchIntent(CommentToolbar commentToolbar, Intent intent);

    boolean handleItem(LightBrowserPresenter lightBrowserPresenter, View view, BarItem barItem);

    /**
     * Implementations may return null, as the no-op one does.
     */
    List<BarItem> getBarItems(LightBrowserPresenter presenter);
}
