/*
 * Callback for an OAID lookup: one method receives the string result, the other the exception that
 * stopped it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.oaid;

public interface OaidCallback {
    void onOAIDGetComplete(String name);
    void onOAIDGetError(Exception e);
 }
