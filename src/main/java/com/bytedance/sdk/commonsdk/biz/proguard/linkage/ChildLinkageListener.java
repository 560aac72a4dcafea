/*
 * Callbacks for a child view reaching its start or end, or being dragged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.linkage;

import android.view.View;

public interface ChildLinkageListener {
    void onChildStart(View view);

    void onChildEnd(View view);

    void onChildDrag(View view);
}
