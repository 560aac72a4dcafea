package com.bytedance.sdk.commonsdk.biz.proguard.contract;

import android.content.Intent;

/**
 * The raw outcome of a launched activity: its result code and the intent it returned (may be null).
 */
public final class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
