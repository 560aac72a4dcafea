/*
 * Handles the result of a shelf cloud-sync request. Each callback lowers BookShelfSync's pending
 * count first. On failure, the items the task was built with are saved to the shelf cache when
 * skipSync is set or an account token exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.List;

public final class NovelCloudSyncTask2 implements ResultCallback {
    public final boolean skipSync;
    public final List syncItems;

    /**
     * Both onResponse and onFailure lower the BookShelfSync pending count once each.
     */
    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        BookShelfSync.decrementPendingCount();
        NovelLog.logDebug("NovelCloudSync", "handle Response");
    }

    public NovelCloudSyncTask2(boolean z, List list) {
        this.skipSync = z;
        this.syncItems = list;
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPendingCount();
        // With skipSync false and no account token, the items are dropped and nothing is logged.
        if (this.skipSync || !TextUtils.isEmpty(NovelUtility.getAccountToken())) {
            NovelLog.logErrorWithTag("NovelCloudSync", "Network error!");
            ShelfCacheHolder.INSTANCE.saveItems(this.syncItems);
        }
    }
}
