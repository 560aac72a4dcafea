// Stand-in for Baidu's web kernel WebView (com.baidu.webkit.sdk) bundled with the novel SDK; not
// served by Maven Central. Runs on the system WebView, so pages really load.
package com.baidu.webkit.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    private boolean destroyed;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
