/*
 * Supplies the toolbar items for a LightBrowserPresenter and handles clicks on them. getBarItems
 * always offers item 1 and adds item 18 only when the host intent carries the "toolbaricons"
 * extra; handleItem acts only on that item 18 by hiding the keyboard and disposing the presenter.
 * dispatchIntent does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import android.content.Intent;
import android.view.View;

import app.toolbar.CommentToolbar;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.LightBrowserPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.hz.lib.xutil.system.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class ToolbarMenuHandler implements IntentHandler {
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler
    public boolean handleItem(LightBrowserPresenter lightBrowserPresenter, View view, BarItem barItem) {
        // Only item 18 is handled; false reports the click as not consumed.
        if (lightBrowserPresenter == null || barItem.id != 18) {
            return false;
        }
        // The keyboard is hidden through the host activity's window before dispose() is called.
        KeyboardUtils.hideSoftInput(lightBrowserPresenter.hostContext.getActivity().getWindow().getDecorView());
        lightBrowserPresenter.dispose();
        return true;
    }

    /**
     * Left empty, so intents dispatched to this handler have no effect.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler
    public void dispatchIntent(CommentToolbar commentToolbar, Intent intent) {
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler
    public List<BarItem> getBarItems(LightBrowserPresenter lightBrowserPresenter) {
        // A null presenter gives null rather than an empty list, so callers must check for null.
        if (lightBrowserPresenter == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BarItem(1));
        // hasExtra tests only the key, whatever its value: with the extra the list is [1, 18],
        // without it [1].
        if (lightBrowserPresenter.hostContext.getIntent().hasExtra("toolbaricons")) {
            arrayList.add(new BarItem(18));
        }
        return arrayList;
    }
}
