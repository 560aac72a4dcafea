/*
 * Abstract holder whose subclasses supply a Throwable through getThrowable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bOgSWu39ebOgSWu9c3u39e;

/**
 * 异常源持有者抽象类
 *
 */
public abstract class ThrowableSource {

    protected ThrowableSource() {
    }

    /**
     * 获取异常对象
     *
     * @return 异常对象
     */
    protected abstract Throwable getThrowable();

}
