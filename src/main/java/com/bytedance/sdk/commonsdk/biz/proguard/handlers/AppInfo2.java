/*
 * Declares an empty public class with no fields or methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

public class AppInfo2 {
}
