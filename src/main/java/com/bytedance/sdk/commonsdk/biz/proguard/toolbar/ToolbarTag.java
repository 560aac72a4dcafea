/*
 * Per-host state that ToolbarHelper keeps as the host's tag: toolbar, layout listener and badge
 * flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import android.view.ViewTreeObserver;

import app.toolbar.CommentToolbar;

public final class ToolbarTag {
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public boolean badgeShown;
    public CommentToolbar toolbarLayout;
}
