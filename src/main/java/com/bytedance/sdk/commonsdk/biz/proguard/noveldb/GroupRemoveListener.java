/*
 * Forwards the completion of a shelf-group removal to an optional RemoveSuccessCallback, handing
 * it an operation object built by DbOperationFactory.create(1).
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

public class GroupRemoveListener implements com.bytedance.sdk.commonsdk.biz.proguard.database3.OperationListener {

    public final com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RemoveSuccessCallback listener;

    public GroupRemoveListener(
            NovelShelfGroupDao novelShelfGroupDao,
            com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RemoveSuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        // A null listener is allowed, and then completion does nothing.
        if (this.listener != null) {
            this.listener.onRemoveSuccess(
                    com.bytedance.sdk.commonsdk.biz.proguard.database3.DbOperationFactory.create(1));
        }
    }

}
