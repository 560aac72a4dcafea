/*
 * Declares one no-argument dispose method that implementers provide.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.host;

public interface Disposable2 {

    void dispose();
}
