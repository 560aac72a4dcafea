/*
 * Key and value strings that are compared and hashed as a pair.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

public class KeyValuePair {
	public final String key;
	public final String value;

	/**
	 * value must be non-null because it is trimmed here; trimming means ("k", " v ") equals ("k",
	 * "v") and hashes alike.
	 */
	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value.trim();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof KeyValuePair)) {
			return false;
		}
		KeyValuePair p = (KeyValuePair) o;
		return key.equals(p.key) && value.equals(p.value);
	}

	@Override
	public int hashCode() {
		return key.hashCode() + value.hashCode();
	}
}
