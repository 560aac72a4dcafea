/*
 * When disposed, passes the LightBrowserActivity given at construction to its static
 * handleDispose, so the activity can be handed around as a Disposable2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.host.Disposable2;

public class ActivityCallbackAdapter implements Disposable2 {
    public final LightBrowserActivity activity;

    public ActivityCallbackAdapter(LightBrowserActivity ac) {
        this.activity = ac;
    }

    @Override
    public void dispose() {
        LightBrowserActivity.handleDispose(this.activity);
    }
}
