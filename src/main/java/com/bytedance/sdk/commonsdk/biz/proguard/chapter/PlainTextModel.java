/*
 * Walks entries stored in chunked char arrays of a FileCharStorage, decoding one entry per advance
 * call. The constructor seeds startOffset, endOffset (used as the chunk index) and position (the
 * offset inside that chunk) from three resolve calls on the ReaderSource. advance reads the kind
 * char at position, steps to the next chunk at a chunk's end or on a 0 marker, and stores the kind
 * plus any text span or control data in fields. endOffset and position are the shared cursor, so
 * calls must run in sequence.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import android.util.Log;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

public final class PlainTextModel {
    public char[] data;
    public final ReaderSource model;
    public boolean flagged;
    public int elementCount;
    public int elementLength;
    public int dataOffset;
    public int startOffset;
    public byte elementSubKind;
    public byte elementKind;
    public int endOffset;
    public int position;

    public PlainTextModel(ReaderSource readerSource, int index) {
        this.model = readerSource;
        this.startOffset = readerSource.resolve(readerSource.readerInfo, index);
        this.endOffset = this.model.resolve(this.model.hasNotch, index);
        this.position = this.model.resolve(this.model.bannerHeight, index);
    }

    public void advance() {
        int offset = this.position;
        try {
            // mNovelId must be a FileCharStorage; if not, the cast throws and the catch below only
            // logs it.
            char[] chunk = ((FileCharStorage) this.model.mNovelId).getChunk(this.endOffset);
            // At the end of the current chunk, continue with the next one.
            if (offset == chunk.length) {
                FileCharStorage fileCharStorage = (FileCharStorage) this.model.mNovelId;
                int i = this.endOffset + 1;
                this.endOffset = i;
                chunk = fileCharStorage.getChunk(i);
                offset = 0;
            }
            // A chunk with no char at offset ends the call without moving position or counting an
            // entry.
            if (chunk.length <= offset) {
                return;
            }
            byte next2 = (byte) chunk[offset];
            // Kind 0 marks the end of a chunk: move to the next chunk and read its first char
            // instead.
            if (next2 == 0) {
                FileCharStorage fileCharStorage2 = (FileCharStorage) this.model.mNovelId;
                int i2 = this.endOffset + 1;
                this.endOffset = i2;
                char[] chunk2 = fileCharStorage2.getChunk(i2);
                if (chunk2.length == 0) {
                    return;
                }
                offset = 0;
                next2 = (byte) chunk2[0];
                chunk = chunk2;
            }
            this.elementKind = next2;
            int offset2 = offset + 1;
            // Kind 1 is a text span: a two-char length followed by the chars, which stay in the
            // chunk and are reached through data and dataOffset.
            if (next2 == 1) {
                // Length is stored as two chars, low half first.
                int offset3 = offset2 + 1;
                int low = chunk[offset2] & 65535;
                int offset4 = offset3 + 1;
                // Example: chars 0x0005 then 0x0001 give 5 | (1 << 16) = 65541.
                int length = low | ((chunk[offset3] & 65535) << 16);
                // Clamped so the span never runs past the chunk; a length of 10 with 6 chars left
                // becomes 6.
                if (length > chunk.length - offset4) {
                    length = chunk.length - offset4;
                }
                this.elementLength = length;
                this.data = chunk;
                this.dataOffset = offset4;
                offset = length + offset4;
            } else if (next2 == 3) {
                int offset5 = offset2 + 1;
                short s = (short) chunk[offset2];
                this.elementSubKind = (byte) s;
                this.flagged = (s & 256) == 256;
                offset = offset5;
            } else {
                // Any other kind has no payload beyond its kind char.
                offset = offset2;
            }
            this.elementCount++;
            this.position = offset;
        } catch (CachedCharStorageException sse) {
            Log.d("ZLTextPlainModel", sse.toString());
        } catch (Exception e) {
            Log.d("ZLTextPlainModel", e.toString());
        }
    }
}
