// Stand-in for the X5 web kernel's chrome-client interface (custom view callback); wraps the system WebView.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
