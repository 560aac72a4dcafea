/*
 * Exposes one byte kind; ReaderCallback returns 0 and KindedCallback its stored value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

public interface KindHolder {
    byte getKind();
}
