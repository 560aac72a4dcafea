/*
 * Writes a text-string item much as byte strings are written. A plain string is converted to UTF-8
 * and written with a header holding its byte count. A chunked item starts an indefinite-length
 * text string, and a plain item with no value becomes the simple value null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encoder;

import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.MajorType;

import com.bytedance.sdk.commonsdk.biz.proguard.cbor.CborEncoder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborSimpleValue;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborUnicodeString;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Encodes a unicode string as cbor stream.
 */
public class UnicodeStringEncoder extends AbstractEncoder<CborUnicodeString> {

    public UnicodeStringEncoder(CborEncoder encoder, OutputStream outputStream) {
        super(encoder, outputStream);
    }

    @Override
    public void encode(CborUnicodeString dataItem) throws CborException {
        String value = dataItem.getValue();
        // The value, if present, is encoded again as a new item built from the string alone. The
        // recursion ends only if that item reports itself as not chunked. No break byte is written
        // here.
        if (dataItem.isChunked()) {
            startChunked(MajorType.UNICODE_STRING);
            if (value != null) {
                encode(new CborUnicodeString(value));
            }
        } else {
            if (value == null) {
                encoder.encode(CborSimpleValue.NULL);
            } else {
                // The length is the UTF-8 byte count, not String.length(). For example, "é" is one
                // char but two bytes, so the header says 2.
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                writeTypeAndLength(MajorType.UNICODE_STRING, bytes.length);
                writeBytes(bytes);
            }
        }
        
    }

}
