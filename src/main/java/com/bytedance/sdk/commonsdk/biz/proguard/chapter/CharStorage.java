/*
 * Declares no methods; it serves only as a shared type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

public interface CharStorage {
}
