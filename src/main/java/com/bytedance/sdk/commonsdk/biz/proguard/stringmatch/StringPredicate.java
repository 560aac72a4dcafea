/*
 * Single-method test that decides whether a given string matches.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.stringmatch;

public interface StringPredicate {
    boolean matches(String str);
}
