package com.bytedance.sdk.commonsdk.biz.proguard.novelcore;

import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogData;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

/**
 * Background task of DataServiceCallbackImpl.writeBookDirectory: writes a merged catalog to the
 * book's catalog file. A null catalog or an empty book id writes nothing.
 */
public final class WriteDirectoryRunnable implements Runnable {
    public final CatalogData catalogInfo;
    public final String gid;

    public WriteDirectoryRunnable(CatalogData catalogInfo, String gid) {
        this.catalogInfo = catalogInfo;
        this.gid = gid;
    }

    @Override
    public void run() {
        if (catalogInfo == null || gid == null || gid.isEmpty()) {
            return;
        }
        NovelUtility.saveCatalogInternal(catalogInfo, gid);
    }
}
