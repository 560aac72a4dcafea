/*
 * Holds a ReaderSource and a start index and builds a fresh PlainTextModel cursor from them on
 * each createCursor call. getKind reports 0 unless a subclass overrides it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import java.util.Objects;

public class ReaderCallback implements KindHolder {
    public final ReaderSource model;
    public final int startIndex;

    public ReaderCallback(ReaderSource readerSource, int i) {
        this.model = readerSource;
        this.startIndex = i;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.chapter.KindHolder
    public byte getKind() {
        return (byte) 0;
    }

    public PlainTextModel createCursor() {
        // requireNonNull throws at once if the model is null, before the cursor runs its resolve
        // calls.
        return new PlainTextModel(Objects.requireNonNull(this.model), this.startIndex);
    }
}
