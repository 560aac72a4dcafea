/*
 * Notifies the JsBridge's ready listener, if one is set, when run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

public class WebViewCallbackRunnable implements Runnable {
    public final JsBridge readerState;

    public WebViewCallbackRunnable(JsBridge readerState) {
        this.readerState = readerState;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no listener set, running this does nothing.
        if (JsBridge.getReadyListener(this.readerState) != null) {
            JsBridge.getReadyListener(this.readerState).onReady();
        }
    }
}
