/*
 * Condition key type built from three integer ids.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

public class TripleIdKey implements ConfigKey {

    public TripleIdKey(int key1, int key2, int key3) {
    }

}
