/*
 * Holds the arguments of a postponed bookshelf sync until the call it waits on ends. Either
 * outcome lowers BookShelfSync's pending count. After a result it then reissues requestSync with
 * the saved arguments, while after completion it does not.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public final class PendingCallback
implements ResultCallback<String> {
    public final ResultCallback callback;
    public final boolean forceSync;
    public final String syncSource;
    public final boolean retry;

    public PendingCallback(ResultCallback callback, boolean forceSync, String syncSource, boolean retry) {
        this.callback = callback;
        this.forceSync = forceSync;
        this.syncSource = syncSource;
        this.retry = retry;
    }

    @Override
    public void onResult(String string) {
        // The count is lowered before the sync is reissued.
        BookShelfSync.decrementPendingCount();
        // run the postponed sync with the original arguments
        BookShelfSync.requestSync(this.callback, this.forceSync, this.syncSource, this.retry);
    }

    @Override
    public void onComplete() {
        BookShelfSync.decrementPendingCount();
    }
}
