/*
 * On completion, passes the object that DbOperationFactory.create(1) returns to the callback's
 * onRemoveSuccess; with a null callback, completion does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import com.bytedance.sdk.commonsdk.biz.proguard.database3.DbOperationFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.OperationListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RemoveSuccessCallback;

public class UpdateProgressRunner implements OperationListener {
      public final  RemoveSuccessCallback task;

    public UpdateProgressRunner(NovelShelfGroupDao dao,  RemoveSuccessCallback callback) {
        this.task = callback;
    }

    @Override
    public void onComplete() {
        if (this.task != null) {
            this.task.onRemoveSuccess(DbOperationFactory.create(1));
        }
    }
}
