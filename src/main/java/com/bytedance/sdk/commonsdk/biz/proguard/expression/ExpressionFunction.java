package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import org.json.JSONObject;

/**
 * FunctionFactory.evaluate calls invoke with null params, so implementations must tolerate a null
 * params.
 */
public interface ExpressionFunction {

    /**
     * 函数调用
     */
    Object invoke(JSONObject params, Object[] args);
}
