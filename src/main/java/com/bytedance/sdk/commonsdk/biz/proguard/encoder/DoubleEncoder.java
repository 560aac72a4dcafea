/*
 * Writes a double as the initial byte 0xfb followed by its 64 IEEE 754 bits, most significant byte
 * first, nine bytes in total.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encoder;

import co.nstant.in.cbor.CborException;

import com.bytedance.sdk.commonsdk.biz.proguard.cbor.CborEncoder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborDoubleFloat;

import java.io.OutputStream;

/**
 * Encodes a double (IEEE 754) floating point as cbor stream.
 */
public class DoubleEncoder extends AbstractEncoder<CborDoubleFloat> {
    
    public DoubleEncoder(CborEncoder encoder, OutputStream outputStream) {
        super(encoder, outputStream);
    }

    @Override
    public void encode(CborDoubleFloat dataItem) throws CborException {
        double value = dataItem.getValue();
        // Raw bits keep each NaN's own bit pattern, where doubleToLongBits would fold every NaN
        // into one. The shifts take the bytes high to low. For example, 1.0 has bits
        // 0x3FF0000000000000 and is written as fb 3f f0 00 00 00 00 00 00.
        long bits = Double.doubleToRawLongBits(value);
        writeBytes((byte) 0xfb, (byte) ((bits >> 56) & 0xff), (byte) ((bits >> 48) & 0xff), (byte) ((bits >> 40) & 0xff), (byte) ((bits >> 32) & 0xff),
                (byte) ((bits >> 24) & 0xff), (byte) ((bits >> 16) & 0xff), (byte) ((bits >> 8) & 0xff), (byte) ((bits >> 0) & 0xff));
    }

}
