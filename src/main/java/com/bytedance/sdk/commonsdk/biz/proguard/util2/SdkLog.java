package com.bytedance.sdk.commonsdk.biz.proguard.util2;

/**
 * Short log calls of the SDK; each forwards to LogUtil at the level named in its comment.
 */
public class SdkLog {

    /** Debug message under the default tag. */
    public static void d(String msg) {
        LogUtil.debug5(msg);
    }

    /** Debug message under a tag. */
    public static void d(String tag, String msg) {
        LogUtil.debug4(tag, msg);
    }

    /** Info message under a tag. */
    public static void i(String tag, String msg) {
        LogUtil.info4(tag, msg);
    }

    /** Error message under the default tag. */
    public static void e(String msg) {
        LogUtil.error3(msg);
    }

    /** Error with its cause under the default tag. */
    public static void e(String msg, Throwable throwable) {
        LogUtil.error2(msg, throwable);
    }
}
