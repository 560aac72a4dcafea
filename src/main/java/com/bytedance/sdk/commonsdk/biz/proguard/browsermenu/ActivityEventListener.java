/*
 * Bus callback that AbstractToolbarActivity.onResume subscribes; on each result it clears the
 * activity's pending callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.Callback2;
import com.bytedance.sdk.commonsdk.biz.proguard.events.PendingResult;

public class ActivityEventListener implements Callback2 {
    public final AbstractToolbarActivity activity;

    public ActivityEventListener(AbstractToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object event) {
        // The cast throws ClassCastException if an event of another type arrives.
        PendingResult result = (PendingResult) event;
        AbstractToolbarActivity.clearPendingCallback(this.activity);
    }
}
