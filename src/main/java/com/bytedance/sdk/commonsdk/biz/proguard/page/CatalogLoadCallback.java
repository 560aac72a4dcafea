/*
 * Handles the outcome of the server catalog load started for the last page: the fetched catalog
 * size is compared with the size known before the load. The result either raises the update toast
 * or goes on to show the last page, and a failed load goes straight to showing the last page.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.page;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public final class CatalogLoadCallback implements DataServiceCallbackImpl.CatalogCallback {
    /**
     * -1 when the old size is unknown; PageHelper passes -1 when the catalog info is empty or not
     * valid JSON.
     */
    public final int oldCatalogSize;

    public CatalogLoadCallback(int roldCatalogSize) {
        this.oldCatalogSize = roldCatalogSize;
    }

    @Override
    public void onCatalogError() {
        NovelLog.logDebug("lastPageInHost", "loadCatalogFromServer fail");
        PageHelper.callShowLastPage();
    }

    @Override
    public void onCatalogLoaded(CatalogResponse catalogResponse) {
        NovelLog.logDebug("lastPageInHost", "loadCatalogFromServer suc");
        // With an old size of 120, a fetched 125 takes the toast branch, 120 shows the last page,
        // and 110 does neither.
        if (catalogResponse.getCatalogSize() > this.oldCatalogSize) {
            // Read as the show call (show(false)): the toast was built and dropped, never shown.
            DebugLogger.makeToast(AppHelper.getAppContext(), R.string.novel_update_catalog).show(false);
        } else if (this.oldCatalogSize == -1 || catalogResponse.getCatalogSize() == this.oldCatalogSize) {
            PageHelper.callShowLastPage();
        }
    }
}
