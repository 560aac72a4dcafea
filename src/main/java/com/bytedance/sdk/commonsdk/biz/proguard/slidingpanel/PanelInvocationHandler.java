/*
 * A dynamic-proxy handler that treats every proxied call the same way. It reads the first argument
 * as a boolean and passes it to PanelLayoutCallback.dispatchVisibility. It falls back to false
 * when that argument can't be read or when dispatching throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PanelInvocationHandler implements InvocationHandler {
    public PanelCallbackListener callback;

    public PanelInvocationHandler(PanelCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // The method being invoked is ignored, and the callback must be a PanelLayoutCallback, or
        // the cast throws.
        if (callback != null) {
            boolean enable;
            try {
                // If args is null or empty, or its first element is null or not a Boolean, the
                // exception is caught and visibility is dispatched as false.
                enable = (boolean) args[0];
            } catch (Exception e) {
                e.printStackTrace();
                ((PanelLayoutCallback) callback).dispatchVisibility(false);
                return null;
            }
            PanelLayoutCallback layoutCallback = (PanelLayoutCallback) callback;
            try {
                layoutCallback.dispatchVisibility(enable);
            } catch (Exception e) {
                e.printStackTrace();
                ((PanelLayoutCallback) callback).dispatchVisibility(false);
            }
        }
        // The handler always returns null, so it fits proxied methods that return void or a
        // reference type.
        return null;
    }
}
