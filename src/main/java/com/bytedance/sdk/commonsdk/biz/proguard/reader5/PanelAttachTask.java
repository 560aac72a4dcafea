/*
 * Places the list view, gesture view, header image and footer image in the container, then shows
 * the container and sets the shared panelAttached flag. Each view is added only when it has no
 * parent, so a second run adds nothing twice.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;
import android.widget.RelativeLayout;

public class PanelAttachTask implements Runnable {

    public final AppContextHolder holder;

    public PanelAttachTask(AppContextHolder activity) {
        this.holder = activity;
    }

    @Override
    public void run() {
        if (AppContextHolder.getContainer(holder) == null) {
            return;
        }
        RelativeLayout.LayoutParams params;
        if (AppContextHolder.getListView(holder).getParent() == null) {
            // Both sizes are match parent, and rules 3 (below) and 2 (above) place the list
            // between the header and footer images.
            params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(3, AppContextHolder.getHeaderImage(holder).getId());
            params.addRule(2, AppContextHolder.getFooterImage(holder).getId());
            AppContextHolder.getContainer(holder).addView(AppContextHolder.getListView(holder), params);
            if (AppContextHolder.getGestureView(holder).getParent() == null) {
                // The gesture view reuses the same params, so it covers the list's area, and it
                // starts hidden.
                AppContextHolder.getContainer(holder).addView(AppContextHolder.getGestureView(holder), params);
            }
            AppContextHolder.getGestureView(holder).setVisibility(View.GONE);
        }
        if (AppContextHolder.getHeaderImage(holder).getParent() == null) {
            AppContextHolder.getContainer(holder).addView(AppContextHolder.getHeaderImage(holder));
        }
        if (AppContextHolder.getFooterImage(holder).getParent() == null) {
            AppContextHolder.getContainer(holder).addView(AppContextHolder.getFooterImage(holder));
        }
        AppContextHolder.getContainer(holder).setVisibility(View.VISIBLE);
        AppContextHolder.panelAttached = true;
    }
}
