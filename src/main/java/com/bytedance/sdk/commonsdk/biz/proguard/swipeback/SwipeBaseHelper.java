/*
 * Empty abstract base type that declares no fields or methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.swipeback;

public abstract class SwipeBaseHelper {
}
