/*
 * Supplies the host's intent and activity, and lets callers finish it or check whether it is
 * finishing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.host;

import android.app.Activity;
import android.content.Intent;

public interface HostContext {

    Intent getIntent();

    Activity getActivity();

    void finish();

    boolean isFinishing();
}
