/*
 * Decides whether a key passes, and prunes fields from a JSON string for that key, using a key set
 * and a per-key rule map given to the constructor. Subclasses define two hooks: inKeySet rejects a
 * key, and matches picks the JSON fields to remove. Both collections are held by reference, so
 * later changes by the caller are seen by filter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filter2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class KeyFilter {
    public HashSet<String> keySet;
    public HashMap<String, HashSet<String>> ruleMap;

    public KeyFilter(HashSet<String> hashSet, HashMap<String, HashSet<String>> hashMap) {
        this.keySet = hashSet;
        this.ruleMap = hashMap;
    }

    /**
     * Returns false for an empty key, or when the key set is non-empty and inKeySet(key) is true;
     * any other key returns true. With WhitelistFilter and key set {"a"}, filter("a", x) is false
     * and filter("b", "") is true. A null or empty key set lets every non-empty key through.
     */
    public final boolean filter(String str, String str2) {
        JSONObject jSONObject;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        HashSet<String> hashSet = this.keySet;
        if (hashSet != null && hashSet.size() > 0) {
            if (inKeySet(str)) {
                return false;
            }
            if (TextUtils.isEmpty(str2)) {
                return true;
            }
            // Unparsable JSON is not an error: the object stays null, pruning is skipped, and the
            // result is still true.
            try {
                jSONObject = new JSONObject(str2);
            } catch (JSONException e) {
                jSONObject = null;
            }
            if (jSONObject != null) {
                HashMap<String, HashSet<String>> hashMap = this.ruleMap;
                if (!(hashMap == null || hashMap.size() <= 0 || !this.ruleMap.containsKey(str))) {
                    HashSet<String> hashSet2 = this.ruleMap.get(str);
                    if (!(hashSet2 == null || hashSet2.size() <= 0)) {
                        Iterator<String> it = jSONObject.keys();
                        while (it.hasNext()) {
                            String str3 = it.next();
                            if (matches(hashSet2, str3)) {
                                try {
                                    // Removal goes through the key iterator; any Throwable from
                                    // remove is swallowed and the scan continues.
                                    it.remove();
                                } catch (Throwable unused) {
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public abstract boolean inKeySet(String str);

    public abstract boolean matches(HashSet<String> hashSet, String str);
}
