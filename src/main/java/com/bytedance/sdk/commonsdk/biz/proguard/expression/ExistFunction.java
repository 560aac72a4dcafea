package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import android.text.TextUtils;

import org.json.JSONObject;

public class ExistFunction implements ExpressionFunction {

    /**
     * 判断内容是否存在，返回布尔值: only args[0] is tested; null or empty text does not exist.
     */
    public Boolean exists(JSONObject params, Object[] args) {
        if (args == null || args.length == 0 || args[0] == null) {
            return false;
        }
        return !TextUtils.isEmpty(String.valueOf(args[0]));
    }

    @Override
    public Object invoke(JSONObject params, Object[] args) {
        return exists(params, args);
    }
}
