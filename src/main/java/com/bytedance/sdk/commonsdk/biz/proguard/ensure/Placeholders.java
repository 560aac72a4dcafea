package com.bytedance.sdk.commonsdk.biz.proguard.ensure;

/**
 * 占位方法类
 */
public class Placeholders {

    /**
     * Both methods do nothing; the event argument is ignored.
     */
    public static void noOp() {
        // Empty placeholder
    }

    public static void trackEvent(String event) {
        // Empty placeholder
    }
}
