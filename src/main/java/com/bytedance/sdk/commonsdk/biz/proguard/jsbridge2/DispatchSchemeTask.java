/*
 * Runnable that later dispatches a scheme string through its bridge, passing the bridge's jsBridge
 * key as referrer; jsBridge must be initialised before run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2;

public class DispatchSchemeTask implements Runnable {
    public final String scheme;
    public final SearchBoxJsBridge bridge;

    public DispatchSchemeTask(SearchBoxJsBridge searchBoxJsBridge, String str) {
        this.bridge = searchBoxJsBridge;
        this.scheme = str;
    }

    @Override
    public void run() {
        SearchBoxJsBridge.invokeDispatch(this.bridge, this.bridge.jsBridge.getKey(), this.scheme);
    }
}
