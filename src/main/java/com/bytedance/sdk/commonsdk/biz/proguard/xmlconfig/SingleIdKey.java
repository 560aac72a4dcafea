/*
 * Condition key type built from a single integer id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

public class SingleIdKey implements ConfigKey {

	public SingleIdKey(int key1) {
	}

}
