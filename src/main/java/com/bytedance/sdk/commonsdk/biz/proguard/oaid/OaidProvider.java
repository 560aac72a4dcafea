/*
 * Pairs an availability check with an OAID request whose result is delivered through the given
 * callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.oaid;

public interface OaidProvider {
    boolean supported();
    void getOaid(OaidCallback oaidCallback);
}
