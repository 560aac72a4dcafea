/*
 * Condition key type built from two integer ids.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

public class PairIdKey implements ConfigKey {

    public PairIdKey(int key1, int key2) {
    }

}
