/*
 * Empty interface that declares no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader.listener;

public interface ImageLoadCallback {
}
