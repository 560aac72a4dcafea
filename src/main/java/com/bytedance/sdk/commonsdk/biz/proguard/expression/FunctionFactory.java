/*
 * Maps a function name to an ExpressionFunction and runs a parsed FunctionCall with it. The call's
 * arguments and the template params are passed straight to invoke.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.syntax.FunctionCall;

import org.json.JSONObject;

public class FunctionFactory {

    /**
     * Each lookup creates a fresh instance. Names match exactly and case-sensitively, so "Find" is
     * unknown. An empty, null or unknown name returns null.
     */
    public static ExpressionFunction getFunction(String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return null;
        }
        switch (functionName) {
            case "exist":
                return new ExistFunction();
            case "isDigit":
                return new IsDigitFunction();
            case "find":
                return new FindFunction();
            case "translate":
                return new TranslateFunction();
            default:
                return null;
        }
    }


    /**
     * A null call or an unknown name returns null without invoking anything. TemplateParser then
     * renders that null as the text "null".
     */
    public static Object evaluate(FunctionCall call, JSONObject params) {
        if (call == null) {
            return null;
        }
        ExpressionFunction function = getFunction(call.getName());
        if (function == null) {
            return null;
        }
        // The params the template is resolved with: translate reads its i18n data there, the other
        // functions ignore it.
        return function.invoke(params, call.getArguments());
    }
}
