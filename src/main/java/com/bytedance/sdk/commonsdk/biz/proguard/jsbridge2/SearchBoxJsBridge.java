/*
 * Bridge exposed to page JavaScript that accepts a scheme string and dispatches it through the
 * BrowserTab. dispatch posts a DispatchSchemeTask, which calls dispatchScheme with the jsBridge
 * key, so initJsBridge must have run first. dispatchScheme builds a UriRequest tagged with that
 * key and hands it, with getContext() and callbackHandler, to the dispatcher.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.HashMap;

public class SearchBoxJsBridge extends BaseJsBridge implements Marker2 {

    public SearchBoxJsBridge(Context context, BrowserTab dispatcher, DispatchCallback callback) {
        super(context, dispatcher, callback);
    }
    public static boolean invokeDispatch(SearchBoxJsBridge jsBridge2, String str, String prefix) {
        return jsBridge2.dispatchScheme(str, prefix);
    }

    public final boolean dispatchScheme(String str, String prefix) {
        // Empty strings and strings not starting with UriRequest.SCHEME_SUFFIX return false and
        // dispatch nothing.
        if (!TextUtils.isEmpty(prefix) && prefix.startsWith(UriRequest.SCHEME_SUFFIX)) {
            UriRequest uriRequest = new UriRequest(Uri.parse(prefix), "inside");
            uriRequest.traceId = this.jsBridge.getKey();
            // When called from DispatchSchemeTask, str is the same key as traceId.
            uriRequest.referrer = str;
            if (debug) {
                Log.d("SearchBoxJsBridge", TextHelper.newBuilderJoin3("doSchemeDispatch scheme: ", prefix, " mCallbackHandler: ").append(this.callbackHandler).toString());
            }
            String[] splitPathSegments = JsonRequestHelper.getPathSegments(uriRequest.uri);
            // Only a path of exactly the two segments browser/open gets isBee=1, e.g.
            // .../browser/open?url=x does but .../browser/open/tab does not; a missing query map
            // is created first.
            if (splitPathSegments != null && 2 == splitPathSegments.length && "browser".equals(splitPathSegments[0]) && "open".equals(splitPathSegments[1])) {
                if (uriRequest.queryParams == null) {
                    uriRequest.queryParams = new HashMap<>();
                }
                uriRequest.queryParams.put("isBee", "1");
            }
            return this.dispatcher.dispatch(getContext(), uriRequest, this.callbackHandler);
        }
        return false;
    }

    @JavascriptInterface
    public boolean dispatch(String prefix) {
        // Returns true at once, before dispatchScheme runs, so the page never learns whether
        // dispatch succeeded.
        NovelUtils.postOnMainThread(new DispatchSchemeTask(this, prefix));
        return true;
    }
}
