/*
 * Abstract base type with no members, taken by the config handler's constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

public abstract class ParseCallback {
}
