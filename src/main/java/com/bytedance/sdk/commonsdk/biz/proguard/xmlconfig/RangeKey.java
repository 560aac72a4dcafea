/*
 * Condition key type built from a minimum and a maximum integer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

public class RangeKey implements ConfigKey {

    public RangeKey(int min, int max) {
    }

}
