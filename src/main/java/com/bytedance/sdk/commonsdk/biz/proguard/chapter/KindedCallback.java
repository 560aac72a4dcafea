/*
 * A ReaderCallback that carries an explicit kind byte, which getKind returns in place of the base
 * class's 0; cursor creation is inherited unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

public class KindedCallback extends ReaderCallback {
    public final byte kind;

    public KindedCallback(byte b2, ReaderSource readerSource, int i) {
        super(readerSource, i);
        this.kind = b2;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.chapter.ReaderCallback, com.bytedance.sdk.commonsdk.biz.proguard.chapter.KindHolder
    public byte getKind() {
        return this.kind;
    }
}
