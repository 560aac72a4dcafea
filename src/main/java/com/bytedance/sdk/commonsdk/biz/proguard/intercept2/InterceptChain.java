/*
 * Ordered collection of intercept items, keyed by their concrete class, that a URI request
 * dispatch can be run through. intercept reports whether the chain consumed the request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.intercept2;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.Constants;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InterceptChain {
    /**
     * The map is keyed by class name, so adding a second item of the same class replaces the first
     * but keeps its original position in iteration order. The synchronized wrapper covers single
     * calls such as put.
     */
    public Map<String, InterceptItem> items = Collections.synchronizedMap(new LinkedHashMap<>());

    public void addItem(InterceptItem item) {
        if (item != null) {
            this.items.put(item.getClass().getName(), item);
        }
    }

    /**
     * Returns false on every path. Any exception raised while walking the items is caught and
     * logged only when Constants.DEBUG is set.
     */
    public boolean intercept(Context context, UriRequest request, DispatchCallback dispatchCallback) {
        try {
            for (Map.Entry<String, InterceptItem> entry : this.items.entrySet()) {
                InterceptItem value = entry.getValue();
                if (value != null) {
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            if (Constants.DEBUG) {
                Log.e("InterceptChain", TextHelper.startBuilder("error:").append(e.getMessage()).toString());
            }
        }
        return false;
    }
}
