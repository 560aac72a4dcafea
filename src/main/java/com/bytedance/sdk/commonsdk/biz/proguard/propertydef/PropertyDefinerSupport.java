package com.bytedance.sdk.commonsdk.biz.proguard.propertydef;

import ch.qos.logback.core.PropertyDefinerBase;

/**
 * Base of the property definers: logback's PropertyDefinerBase with its boolean-to-text helper.
 */
public abstract class PropertyDefinerSupport extends PropertyDefinerBase {

    /**
     * "true" or "false".
     */
    public static String booleanToString(boolean value) {
        return booleanAsStr(value);
    }
}
