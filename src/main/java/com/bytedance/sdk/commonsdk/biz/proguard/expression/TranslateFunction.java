/*
 * Implements "translate". It looks up params.i18n, then the language object, then the key. It
 * returns the third argument's text whenever the key is empty, any level is missing, or the
 * translation is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import android.text.TextUtils;

import org.json.JSONObject;

public class TranslateFunction implements ExpressionFunction{
    // args: key, language, fallback text
    @Override
    public Object invoke(JSONObject params, Object[] args) {
        if (args == null || args.length != 3){
            return null;
        }
        // String.valueOf turns null arguments into "null", so a null language looks up a language
        // named "null", and a null fallback returns "null".
        String backup = String.valueOf(args[2]);
        String lang = String.valueOf(args[1]);
        String key = String.valueOf(args[0]);
        if (TextUtils.isEmpty(key)){
            return backup;
        }
        if (params == null){
            return backup;
        }
        JSONObject i18n = params.optJSONObject("i18n");
        if (i18n == null){
            return backup;
        }
        JSONObject oneLang = i18n.optJSONObject(lang);
        if (oneLang == null){
            return backup;
        }
        // optString gives an empty string for a missing key, which the check below treats as no
        // translation.
        String translateValue = oneLang.optString(key);
        if (TextUtils.isEmpty(translateValue)){
            return backup;
        }
        return translateValue;
    }
}
