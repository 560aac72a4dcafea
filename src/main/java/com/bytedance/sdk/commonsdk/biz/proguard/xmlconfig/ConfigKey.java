/*
 * Marker type for condition keys that map to conditional node values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

public interface ConfigKey {

}
