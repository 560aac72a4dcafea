// Stand-in for the host browser's NgWebView (com.baidu.searchbox.ng.browser), a web view that
// wraps an inner web view container; not served by Maven Central.
package com.baidu.searchbox.ng.browser;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;

public class NgWebView extends BdSailorWebView {
    public BdSailorWebView innerWebView;

    public NgWebView(Context context) {
        super(context);
    }

    /** The inner web view container; this view itself when it wraps none. */
    public BdSailorWebView SiZbĐSiZbۇĐ() {
        return innerWebView != null ? innerWebView : this;
    }
}
