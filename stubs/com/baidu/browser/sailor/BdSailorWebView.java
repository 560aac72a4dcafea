// Stand-in for Baidu's browser-frame WebView (com.baidu.browser.sailor) bundled with the novel
// SDK; not served by Maven Central. Runs on the system WebView through the web kernel stand-in.
package com.baidu.browser.sailor;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.webkit.sdk.WebView;

public class BdSailorWebView extends WebView {
    public BdSailorWebView(Context context) {
        super(context);
    }

    public BdSailorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the current page is still loading (its progress is below 100). */
    public boolean isLoading() {
        return getProgress() < 100;
    }
}
