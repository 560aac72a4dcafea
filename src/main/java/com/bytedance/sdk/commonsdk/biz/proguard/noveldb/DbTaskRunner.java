/*
 * Passes the completion of a database operation on to an optional removal callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

public class DbTaskRunner implements com.bytedance.sdk.commonsdk.biz.proguard.database3.OperationListener {
    public final com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RemoveSuccessCallback listener;

    /**
     * Only the callback is kept; the group DAO argument is not stored.
     */
    public DbTaskRunner(NovelShelfGroupDao groupDao, com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RemoveSuccessCallback callback) {
        this.listener = callback;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.database3.OperationListener
    public void onComplete() {
        com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RemoveSuccessCallback removeSuccessCallback = this.listener;
        // With a null callback, completion does nothing; otherwise the callback receives a new
        // object from DbOperationFactory.create(1).
        if (removeSuccessCallback != null) {
            removeSuccessCallback.onRemoveSuccess(com.bytedance.sdk.commonsdk.biz.proguard.database3.DbOperationFactory.create(1));
        }
    }
}
