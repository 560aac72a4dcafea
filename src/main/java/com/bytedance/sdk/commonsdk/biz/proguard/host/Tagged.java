/*
 * Declares no members; HostActivityBase implements it purely as a type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.host;

public interface Tagged {
}
