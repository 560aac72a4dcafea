/*
 * Dynamic-proxy handler that turns any non-Object method call on the proxy into
 * OnSlideListener.onSlide, reading the first argument as the open flag. Calls to equals, hashCode
 * and toString are answered from the proxy's own identity, so the proxy works in collections and
 * logs without reaching the listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// 通过动态代理将滑动回调桥接到 OnSlideListener
public class SlideListenerHandler implements InvocationHandler {
    public OnSlideListener listener;
    public SlideListenerHandler(OnSlideListener listener) { this.listener = listener; }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // equals is true only for the very same proxy instance; the only other Object method
        // routed here is toString, which falls through to the last return.
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if ("equals".equals(name)) return proxy == args[0];
            if ("hashCode".equals(name)) return System.identityHashCode(proxy);
            return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
        // With no listener, every call is ignored and returns null.
        if (listener != null) {
            try {
                // 尝试提取首个参数为布尔
                boolean isOpen = (boolean) args[0];
                listener.onSlide(isOpen);
            } catch (Exception e) {
                // A missing, null or non-Boolean first argument lands here (args is null for
                // no-argument methods), and the listener then gets false. An exception thrown by
                // listener.onSlide itself is caught too, which makes the listener run a second
                // time with false.
                e.printStackTrace();
                // 如果解析失败，默认关闭
                listener.onSlide(false);
            }
        }
        // Null fits void or object-returning proxied methods; for a primitive return type, the
        // Proxy machinery throws NullPointerException.
        return null; // void
    }
}
