/*
 * Implements "find". It parses the first argument as JSON object text and returns the string
 * stored under the key given by the second argument, or the third argument's text as a fallback.
 * The params are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFunction implements ExpressionFunction {

    public String findValue(JSONObject params, Object[] args) {
        // Exactly three arguments are required; any other count, or a null array, returns null.
        if (args == null || args.length != 3) {
            return null;
        }
        // String.valueOf turns a null argument into "null", so isEmpty only rejects an empty
        // string.
        String jsonStr = String.valueOf(args[0]);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            String key = String.valueOf(args[1]);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // The fallback is the third argument's text, so a null third argument yields "null".
            return jsonObj.optString(key, String.valueOf(args[2]));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object invoke(JSONObject params, Object[] args) {
        return findValue(params, args);
    }
}
