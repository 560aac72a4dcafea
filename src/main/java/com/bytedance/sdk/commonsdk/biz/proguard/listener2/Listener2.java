/*
 * Empty marker interface that declares no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener2;

public interface Listener2 {
}
