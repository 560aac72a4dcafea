/*
 * Mutable holder for a single string field with no logic.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public class Label {
    public String label;
}
