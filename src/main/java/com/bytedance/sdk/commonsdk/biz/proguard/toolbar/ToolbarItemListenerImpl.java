/*
 * Handles toolbar item clicks in three steps: log a UBC event for known item ids, let the host's
 * listener consume the click, then handle item 1 specially. The event map carries "from" and any
 * params the listener builds for the item. The listener is reached through a cast of the host to
 * the richtext ToolbarDelegate.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import android.text.TextUtils;
import android.view.View;

import com.baidu.ubc.UBCManager;
import com.bytedance.sdk.commonsdk.biz.proguard.richtext.ToolbarDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.OnItemClickListener;

import java.util.HashMap;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * Click handler that initToolbar attaches to each toolbar it builds. The host passed in must be a
 * ToolbarDelegate, or the cast in onItemClick fails.
 */
public final class ToolbarItemListenerImpl implements OnItemClickListener {
    public final TaggedToolbarHost host;

    public ToolbarItemListenerImpl(final TaggedToolbarHost host) {
        this.host = host;
    }

    @Override
    public boolean onItemClick(final View view, final BarItem item) {
        String fromType = null;
        HashMap<String, String> appendParams = null;
        final ToolbarDelegate host2 = (ToolbarDelegate) this.host;
        // "from" stays null when there is no listener or its label is null or empty.
        if (host2.listener != null && !TextUtils.isEmpty(host2.listener.getLabel())) {
            fromType = host2.listener.getLabel();
        }

        // When the first result is non-null, buildParams is called a second time, and that second
        // result is the one used.
        if (host2.listener != null && host2.listener.buildParams(item) != null) {
            appendParams = host2.listener.buildParams(item);
        }

        // A null item skips logging but still reaches the listener below.
        if (item != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", fromType);
            if (appendParams != null) {
                map.putAll(appendParams);
            }
            String id = null;
            UBCManager ubcManager = (UBCManager) ActivityStack.getService(UBCManager.SERVICE_REFERENCE);
            // Ids without a case send no event. Items 22 and 10 both log "221". Example: item 12
            // adds type "forward_btn_clk" and then logs "497" with the same map.
            switch (item.id) {
                case 1: {
                    map.put("type","toolbar");
                    id = "206";
                    ubcManager.onEvent("206", map);
                    break;
                }
                case 2: {
                    id = "204";
                    ubcManager.onEvent("204", map);
                    break;
                }
                case 22: {
                    id = "221";
                    ubcManager.onEvent("221", map);
                    break;
                }
                case 16: {
                    id = "205";
                    ubcManager.onEvent("205", map);
                    break;
                }
                case 5: {
                    id = "207";
                    ubcManager.onEvent("207", map);
                    break;
                }
                case 9: {
                    id = "219";
                    ubcManager.onEvent("219", map);
                    break;
                }
                case 7: {
                    id = "220";
                    ubcManager.onEvent("220", map);
                    break;
                }
                case 11: {
                    id = "208";
                    ubcManager.onEvent("208", map);
                    break;
                }
                case 10: {
                    id = "221";
                    ubcManager.onEvent(id, map);
                    break;
                }
                case 6: {
                    id = "260";
                    ubcManager.onEvent("260", map);
                    break;
                }
                case 12: {
                    map.put("type","forward_btn_clk");
                    id = "497";
                    ubcManager.onEvent("497", map);
                    break;
                }
            }

        }
        // A true return from onViewAction consumes the click and skips the item 1 handling.
        if (host2.listener != null) {
            boolean value = host2.listener.onViewAction(view, item);
            if (value)
                return true;
        }

        // Returns true only for item 1 when the listener did not consume the click. In that case
        // tools are refreshed if the listener reports it is not ready.
        boolean flag = false;
        if (item != null && item.id == 1) {
            flag = true;
            if ((host2.listener != null) && !host2.listener.isReady()) {
                host2.refreshTools();
            }
        }
        return flag;
    }
}
