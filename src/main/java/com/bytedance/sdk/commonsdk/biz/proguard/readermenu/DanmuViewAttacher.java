/*
 * Fetches a danmu display view from the novel bridge and mounts it, stretched to full width, as
 * the only child of a given container.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

/**
 * 弹幕视图附加逻辑
 * <p>
 * 负责将弹幕展示View附加到指定的容器上
 */
public class DanmuViewAttacher {

    /**
     * 将弹幕展示View附加到指定的容器上
     *
     * @param dialog 承载弹幕View的容器
     */
    public void attach(ViewGroup dialog) {
        View showView = null;

        // When the bridge is null, showView stays null and attach returns without touching the
        // container.
        AdBridge extraProvider = ReaderHelper.getNovelBridge();

        if (extraProvider != null) {
            showView = extraProvider.createView("GET_NOVEL_DANMU_SHOW_VIEW", null);
        }

        if (showView == null) {
            return;
        }

        // Android throws IllegalStateException when adding a view that already has a parent, so
        // the view is first detached from wherever it was mounted before.
        if (showView.getParent() != null && ViewGroup.class.isInstance(showView.getParent())) {
            ((ViewGroup) showView.getParent()).removeView(showView);
        }

        if (dialog != null) {
            // Clearing the container first leaves the danmu view as its only child; with a null
            // container the view ends up detached and unmounted.
            dialog.removeAllViews();
            // The bullets' lanes run across the page's width.
            dialog.addView(showView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
