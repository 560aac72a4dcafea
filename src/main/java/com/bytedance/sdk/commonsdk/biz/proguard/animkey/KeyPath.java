package com.bytedance.sdk.commonsdk.biz.proguard.animkey;

import java.util.Arrays;
import java.util.List;

/**
 * The path of layer names a value callback applies to; "**" matches every layer.
 */
public class KeyPath {
    public final List<String> keys;

    public KeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    public boolean matchesAll() {
        return keys.size() == 1 && "**".equals(keys.get(0));
    }
}
