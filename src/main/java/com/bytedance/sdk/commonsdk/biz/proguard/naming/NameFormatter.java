/*
 * Contract for turning an enum constant into a primary or secondary key string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.naming;

public interface NameFormatter {
    <N extends Enum<?>> String formatPrimaryKey(N k);
    <N extends Enum<?>> String formatSecondaryKey(N k);
}
