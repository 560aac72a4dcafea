/*
 * Writes a float as the initial byte 0xfa followed by its 32 IEEE 754 bits, most significant byte
 * first, five bytes in total.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encoder;

import co.nstant.in.cbor.CborException;

import com.bytedance.sdk.commonsdk.biz.proguard.cbor.CborEncoder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborSingleFloat;

import java.io.OutputStream;

/**
 * Encodes a single (IEEE 754) floating point as cbor stream.
 */
public class FloatEncoder extends AbstractEncoder<CborSingleFloat> {
    
    public FloatEncoder(CborEncoder encoder, OutputStream outputStream) {
        super(encoder, outputStream);
    }
    
    @Override
    public void encode(CborSingleFloat dataItem) throws CborException {
        float value = dataItem.getValue();
        // Raw bits keep each NaN's own pattern. For example, 1.0f has bits 0x3F800000 and is
        // written as fa 3f 80 00 00.
        int bits = Float.floatToRawIntBits(value);
        writeBytes((byte) 0xfa, (byte) ((bits >> 24) & 0xff), (byte) ((bits >> 16) & 0xff), (byte) ((bits >> 8) & 0xff), (byte) ((bits >> 0) & 0xff));
    }

}
