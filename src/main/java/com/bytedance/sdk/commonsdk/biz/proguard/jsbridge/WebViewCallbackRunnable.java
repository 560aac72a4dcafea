package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

public class WebViewCallbackRunnable implements Runnable {
    public final ReaderState readerState;

    public WebViewCallbackRunnable(ReaderState readerState) {
        this.readerState = readerState;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no ready listener set, running this does nothing.
        if (ReaderState.getReadyListener(this.readerState) != null) {
            ReaderState.getReadyListener(this.readerState).onReady();
        }
    }
}
