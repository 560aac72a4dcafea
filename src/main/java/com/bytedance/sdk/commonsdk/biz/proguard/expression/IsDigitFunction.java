/*
 * Implements "isDigit": it reports whether the first argument's text parses as a double.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import org.json.JSONObject;

public class IsDigitFunction implements ExpressionFunction {

    /**
     * 判断内容是否是数字，返回布尔值
     */
    public Boolean isNumeric(JSONObject params, Object[] args) {
        // A null or empty argument array gives false. Arguments after the first are ignored.
        if (args != null) {
            if (args.length > 0) {
                try {
                    // parseDouble accepts more than digits. "-2.5", "1e3", " 7 ", "NaN" and
                    // "Infinity" all give true, while a null argument becomes "null" and gives
                    // false.
                    Double.parseDouble(String.valueOf(args[0]));
                } catch (NumberFormatException e) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public Object invoke(JSONObject params, Object[] args) {
        return isNumeric(params, args);
    }

}
