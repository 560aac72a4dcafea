/*
 * Callback for a sync call that lowers BookShelfSync's pending count whether it ends through run
 * or handleResponse. In run, unless networkRequired is false and no account token exists, it logs
 * a network error and passes the listener's reader data to ShelfCacheHolder to be saved.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public final class CloudSyncTask implements ResultCallback {
    public final AbstractReaderData listener;
    public final boolean networkRequired;

    public CloudSyncTask(boolean networkRequired, AbstractReaderData value) {
        this.networkRequired = networkRequired;
        this.listener = value;
    }

    @Override
    public void run() {
        // The decrement comes first so the pending count drops even when the early return below is
        // taken.
        BookShelfSync.decrementPendingCount();
        if (!this.networkRequired && TextUtils.isEmpty(NovelUtility.getAccountToken())) {
            return;
        }
        NovelLog.logErrorWithTag("NovelCloudSync", "Network error!");
        ShelfCacheHolder.INSTANCE.saveItem(this.listener);
    }

    @Override
    public void handleResponse(Object response) {
        String json = (String) response;
        BookShelfSync.decrementPendingCount();
        NovelLog.logDebug("NovelCloudSync", "handle Response");
    }
}
