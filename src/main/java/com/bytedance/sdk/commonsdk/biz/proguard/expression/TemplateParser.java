/*
 * Turns template strings into resolvers. Each template is compiled once with ExpressionParser, and
 * every resolve evaluates it against the given params and returns the result. A string result is
 * returned unchanged. A FunctionCall result is run through FunctionFactory with the same params,
 * and any other result is returned as String.valueOf of the value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import com.bytedance.sdk.commonsdk.biz.proguard.expression2.ExpressionParser;
import com.bytedance.sdk.commonsdk.biz.proguard.placeholder.PlaceholderResolver;
import com.bytedance.sdk.commonsdk.biz.proguard.syntax.FunctionCall;

import org.json.JSONObject;

public class TemplateParser implements PlaceholderResolver {

    @Override
    public Resolver getResolver(String template) {
        return ParsedTemplate.of(template);
    }

    static class ParsedTemplate implements Resolver {

        private String rawText;
        private ExpressionParser evaluator;


        private ParsedTemplate(String template) {
            rawText = template;
            // When compile returns null, resolve falls back to the raw template text.
            evaluator = ExpressionParser.compile(template);
        }


        @Override
        public Object resolve(JSONObject params) {
            if (evaluator == null) {
                return rawText;
            }
            Object value = evaluator.evaluateDefault(params);
            if (value instanceof String) {
                return value;
            }
            // A FunctionCall is run with the same params, and its null result becomes the text "null".
            if (value instanceof FunctionCall) {
                return String.valueOf(FunctionFactory.evaluate((FunctionCall) value, params));
            }
            // Any other value, null included, becomes its String.valueOf text, so null becomes
            // "null".
            return String.valueOf(value);
        }

        public static Resolver of(String template) {
            return new ParsedTemplate(template);
        }
    }
}
