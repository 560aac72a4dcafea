/*
 * Clears and hides the failed-page view of a reader widget when run. If the widget has a
 * failed-page view, its retry, change-site and sub-region buttons are hidden first, and then its
 * root layout is removed from view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FailedPageView;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * 重置失败页视图状态的任务
 */
public class ErrorPageResetRunnable implements Runnable {
    public final ZLAndroidWidget widget;

    public ErrorPageResetRunnable(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.getFailedPageView(widget) != null) {
            FailedPageView errorPage = ZLAndroidWidget.getFailedPageView(widget);
            errorPage.hideRetryButton();
            errorPage.hideChangeSiteButtons();
            errorPage.hideSubRegionButton();
            // GONE also frees the layout space, so the page behind is laid out as if the failed
            // view were absent.
            errorPage.rootLayout.setVisibility(View.GONE);
        }
    }
}
