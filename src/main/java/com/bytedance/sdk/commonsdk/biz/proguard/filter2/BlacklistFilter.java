/*
 * Inverts both hooks: filter rejects keys absent from the key set, and pruning removes JSON fields
 * not listed in that key's rule set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filter2;

import java.util.HashMap;
import java.util.HashSet;

public class BlacklistFilter extends KeyFilter {
    public BlacklistFilter(HashSet<String> hashSet, HashMap<String, HashSet<String>> hashMap) {
        super(hashSet, hashMap);
    }

    @Override
    public boolean matches(HashSet<String> hashSet, String str) {
        return !hashSet.contains(str);
    }

    @Override
    public boolean inKeySet(String str) {
        return !this.keySet.contains(str);
    }
}
