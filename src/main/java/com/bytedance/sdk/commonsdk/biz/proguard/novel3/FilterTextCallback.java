/*
 * Turns a network response into filter text and caches it in the "NOVEL_SP_READER" preferences.
 * Only a successful response is read. Its Last-Modified header and its trimmed body are each saved
 * under their own key, and only when they are non-empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel3;

import android.text.TextUtils;

import okhttp3.Headers;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.network.NetworkResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.network.ResponseConverter;

public final class FilterTextCallback
        implements ResponseConverter
{
    @Override
    public void onError(Exception e) {

    }

    @Override
    public Object convertResponse(NetworkResponse response) {
        String filterText = null;
        // A null or unsuccessful response skips everything, and the method returns null.
        if (response != null && response.response.isSuccessful()) {
            //save last-modified
            String mLastModified = "";
            Headers headers = response.getHeaderInfo().headers;
            if (headers != null) {
                mLastModified = headers.get("Last-Modified");
            }
            // Handles both a missing header (null from get) and an empty value, so an earlier
            // stored timestamp is never overwritten with nothing.
            if (!TextUtils.isEmpty(mLastModified)) {
                // set last-modified tag
                SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putString("key_huangfan_fiter_last_modified", mLastModified);
            }
            // If reading the body throws, filterText stays null, nothing is stored and null is
            // returned.
            try {
                filterText = response.getBody();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(filterText)) {
                // Trimming happens before both the store and the return, so callers get the same
                // text that was cached.
                filterText = filterText.trim();
                SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putString("key_huangfan_filter_text", filterText);
            }
        }
        return filterText;
    }

    @Override
    public void onRetry(String requestId, int retryCount) {

    }
}
