// Stand-in for the X5 web kernel's value callback (wraps the system WebView); the X5 SDK is not used here.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
