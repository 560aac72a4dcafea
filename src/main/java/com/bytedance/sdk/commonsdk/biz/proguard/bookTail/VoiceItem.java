/*
 * Keeps no state: the constructor ignores its string argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

public class VoiceItem {
    public VoiceItem(String sourceListener) {
    }
}
