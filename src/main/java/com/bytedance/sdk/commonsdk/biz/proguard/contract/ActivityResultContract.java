package com.bytedance.sdk.commonsdk.biz.proguard.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, @SuppressLint({"UnknownNullness"}) I i);

    public SynchronousResult<O> getSynchronousResult(
            Context context, @SuppressLint({"UnknownNullness"}) I input) {
        // Null here means no result is available without launching.
        return null;
    }

    @SuppressLint({"UnknownNullness"})
    public abstract O parseResult(int i, Intent intent);
}
