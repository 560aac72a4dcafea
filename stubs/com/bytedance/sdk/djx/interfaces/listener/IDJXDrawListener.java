// Stand-in for the short-drama SDK's drama feed callbacks (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDrawListener {
    public void onDJXPageChange(int position, Map<String, Object> extra) {
    }

    public void onDJXVideoPlay(Map<String, Object> extra) {
    }
}
