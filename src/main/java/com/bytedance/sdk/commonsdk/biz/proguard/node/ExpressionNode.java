package com.bytedance.sdk.commonsdk.biz.proguard.node;

import org.json.JSONObject;

import java.util.Map;

/**
 * One node of a compiled template expression; the parser evaluates the root node against the
 * named JSON objects (the template's params stand under "default_key").
 */
public interface ExpressionNode {

    Object evaluate(Map<String, JSONObject> context);
}
