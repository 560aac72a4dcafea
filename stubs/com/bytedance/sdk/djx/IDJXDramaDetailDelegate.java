// Stand-in for the short-drama SDK's "open a drama" hook (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {
    void onEnter(Context context, DJXDrama drama, int position);
}
