package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import org.json.JSONObject;

/**
 * FunctionFactory.evaluate passes on the params a template is resolved with, which may be null,
 * so implementations must tolerate a null params.
 */
public interface ExpressionFunction {

    /**
     * 函数调用
     */
    Object invoke(JSONObject params, Object[] args);
}
