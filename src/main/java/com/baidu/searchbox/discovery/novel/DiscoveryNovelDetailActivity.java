package com.baidu.searchbox.discovery.novel;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.DetailCallback;

/**
 * Book detail page: the detail url is requested with the method and body its intent gives.
 * The detail buttons' add-to-shelf listener reports an added book through shelfAddedCallback.
 */
public class DiscoveryNovelDetailActivity extends NovelLightBrowserActivity {
    /** True once a book was added to the shelf from this page. */
    public boolean bookAdded;

    public final ShelfAddedCallback shelfAddedCallback = new ShelfAddedCallback();

    /** Loads the page the intent names again; the page's retry click replays its current intent. */
    public static boolean handleIntent(DiscoveryNovelDetailActivity activity, Intent intent) {
        return activity.loadFromIntent(intent);
    }

    /** Closes the page's options menu (the share item was picked from it). */
    public void dismissMenu() {
        closeOptionsMenu();
    }

    /** Runs the share script in the page, which gathers the page's share data and shares it. */
    public void setBoxShareScript(String script) {
        if (webView != null && !android.text.TextUtils.isEmpty(script)) {
            webView.loadUrl("javascript:" + script);
        }
    }

    /** Told by the add-to-shelf button when the book went onto the shelf. */
    public class ShelfAddedCallback implements DetailCallback {
        /** Marks the book added and reloads the page so it shows the book as on the shelf. */
        public void onBookAdded() {
            bookAdded = true;
            if (webView != null) {
                webView.reload();
            }
        }
    }
}
