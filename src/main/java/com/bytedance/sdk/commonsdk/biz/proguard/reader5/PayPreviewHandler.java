package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * The tag of a pay or login page's view (the host's pay preview), as PanelHolder tags the text
 * pages and ToolbarViews the empty layout. It keeps the adapter that made the view.
 */
public class PayPreviewHandler {
    public final ShiftPageAdapter adapter;

    public PayPreviewHandler(ShiftPageAdapter adapter) {
        this.adapter = adapter;
    }
}
