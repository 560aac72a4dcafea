/*
 * Adapter subclass that only keeps a reference to its ReaderTtsListener host, adding no behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.EmptyCallbackAdapter;

public class ReaderTtsHolder  extends EmptyCallbackAdapter {
    public final ReaderTtsListener host;
    public ReaderTtsHolder(ReaderTtsListener owner) {
        host = owner;
    }
}
