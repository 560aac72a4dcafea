/*
 * Serves requests sent to the dispatcher named "font", and the next path segment picks the action.
 * A null context gives result code 1001, an empty segment gives 201, and a request already marked
 * handled returns true with no work. For "getFontScale" it builds a JSON object holding the font
 * level plus one and the matching TextScales.SCALES entry. It sends that object through
 * JsonRequestHelper with code 0 and keeps the reply as the request's result. A JSONException
 * stores code 202 instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BaseDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.TextScales;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontScaleBridge extends BaseDispatcher {
    @Override
    public String getDispatcherName() {
        return "font";
    }

    @Override
    public Class<? extends SchemeHandler> getHandlerClass(String str) {
        // Returns null for every path, so this dispatcher offers no handler class and does its
        // work in doDispatch.
        return null;
    }

    @Override
    public boolean doDispatch(Context context, UriRequest uriRequest, DispatchCallback dispatchCallback) {
        boolean success;
        if (context == null) {
            uriRequest.result = JsonRequestHelper.createResult(null, 1001);
            return false;
        }
        // Reads the action name from the request path.
        String nextPathSegment = uriRequest.nextPathSegment(false);
        if (TextUtils.isEmpty(nextPathSegment)) {
            uriRequest.result = JsonRequestHelper.createResult(null, 201);
            return false;
        } else if (uriRequest.handled) {
            return true;
        } else {
            if (nextPathSegment == null) {
                success = false;
            } else if (nextPathSegment.equals("getFontScale")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // fontsize is one-based, so level 0 is reported as 1 and level 2 as 3.
                    jsonObject.put("fontsize", NovelUtility.getFontLevel() + 1);
                    Float[] scales = TextScales.SCALES;
                    int textSizeSetting = NovelUtility.getFontLevel();
                    // Out-of-range settings fall back to the default scale.
                    if (textSizeSetting < 0 || textSizeSetting > 2) {
                        textSizeSetting = 1;
                    }
                    // With the clamp above, a level of -1 or 5 reads SCALES[1], while level 2
                    // reads SCALES[2].
                    jsonObject.put("fontscale", Float.valueOf(scales[textSizeSetting].floatValue()));
                    uriRequest.result = JsonRequestHelper.sendResponse(dispatchCallback, uriRequest, JsonRequestHelper.createResult(jsonObject, 0));
                    success = true;
                } catch (JSONException e) {
                    // The stack trace is printed only when ConfigStore.loaded is set.
                    if (ConfigStore.loaded) {
                        e.printStackTrace();
                    }
                    success = false;
                    uriRequest.result = JsonRequestHelper.createResult(null, 202);
                }
            } else {
                // Any other action name returns false and leaves the request's result untouched.
                success = false;
            }
            return success;
        }
    }
}
