/*
 * Writes a byte-string item to the stream. A plain item gets a header carrying the byte count,
 * then the raw bytes. A chunked item starts an indefinite-length byte string. A plain item with no
 * value is sent to the shared encoder as the simple value null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encoder;

import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.MajorType;

import com.bytedance.sdk.commonsdk.biz.proguard.cbor.CborEncoder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborSimpleValue;

import java.io.OutputStream;

/**
 * Encodes a binary string as cbor stream.
 */
public class ByteStringEncoder extends AbstractEncoder<CborByteString> {
    
    public ByteStringEncoder(CborEncoder encoder, OutputStream outputStream) {
        super(encoder, outputStream);
    }

    @Override
    public void encode(CborByteString dataItem) throws CborException {
        byte[] value = dataItem.getValue();
        // startChunked opens the indefinite-length string, and the value, if present, is encoded
        // again as a new item built from the value alone. The recursion ends only if that new item
        // reports itself as not chunked. No break byte is written here.
        if (dataItem.isChunked()) {
            startChunked(MajorType.BYTE_STRING);
            if (value != null) {
                encode(new CborByteString(value));
            }
        } else {
            if (value == null) {
                encoder.encode(CborSimpleValue.NULL);
            } else {
                writeTypeAndLength(MajorType.BYTE_STRING, value.length);
                writeBytes(value);
            }
        }
    }
    
}
