/*
 * Uses plain membership: filter rejects keys present in the key set, and pruning removes JSON
 * fields listed in that key's rule set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filter2;

import java.util.HashMap;
import java.util.HashSet;

public class WhitelistFilter extends KeyFilter {
    public WhitelistFilter(HashSet<String> hashSet, HashMap<String, HashSet<String>> hashMap) {
        super(hashSet, hashMap);
    }

    @Override
    public boolean matches(HashSet<String> hashSet, String str) {
        return hashSet.contains(str);
    }

    @Override
    public boolean inKeySet(String str) {
        return this.keySet.contains(str);
    }
}
