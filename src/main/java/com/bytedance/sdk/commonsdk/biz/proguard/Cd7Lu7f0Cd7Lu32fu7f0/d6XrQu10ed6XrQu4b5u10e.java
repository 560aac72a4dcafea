package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

/**
 * The extensions a parser may meet. The reader's messages declare none, so parsers get the empty
 * registry.
 */
public class d6XrQu10ed6XrQu4b5u10e {
    public static final d6XrQu10ed6XrQu4b5u10e EMPTY = new d6XrQu10ed6XrQu4b5u10e();
}
