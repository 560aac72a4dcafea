// Stand-in for the short-drama SDK's drama player callbacks (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXPageChange(int index, Map<String, Object> extra) {
    }

    public void onDJXVideoPlay(Map<String, Object> extra) {
    }

    public void onDJXRequestFail(int code, String msg, Map<String, Object> extra) {
    }
}
