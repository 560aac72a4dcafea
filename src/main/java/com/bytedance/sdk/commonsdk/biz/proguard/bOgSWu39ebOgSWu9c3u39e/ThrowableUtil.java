package com.bytedance.sdk.commonsdk.biz.proguard.bOgSWu39ebOgSWu9c3u39e;

/**
 * 异常工具类
 *
 */
public final class ThrowableUtil {

    private ThrowableUtil() {
    }

    /**
     * 从异常源中提取异常对象
     *
     * @param source 异常源
     * @return 异常对象
     */
    public static Throwable extractThrowable(ThrowableSource source) {
        // The protected accessor is reachable here because this class shares its package. A null
        // source throws NullPointerException.
        return source.getThrowable();
    }

}
