/*
 * Writes a major-type-7 item by switching on its special type. The cases are the break byte,
 * simple values packed into the initial byte, simple values carried in a following byte, and the
 * three float widths. The float widths go to helper encoders that share this encoder and stream,
 * so their bytes land in call order with this encoder's own. A special type that does not match
 * the item's class throws CborException, as does the unallocated special type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encoder;

import co.nstant.in.cbor.CborException;

import com.bytedance.sdk.commonsdk.biz.proguard.cbor.CborEncoder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborDoubleFloat;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborHalfFloat;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborSimpleValue;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborSingleFloat;
import com.bytedance.sdk.commonsdk.biz.proguard.model.CborSpecial;

import java.io.OutputStream;

/**
 * Encodes a special value: break/float/simple value
 */
public class SpecialEncoder extends AbstractEncoder<CborSpecial> {

    /**
     * Built once in the constructor and reused for every float, on the same encoder and output
     * stream as this instance.
     */
    private final FloatEncoder floatEncoder;
    private final DoubleEncoder doubleEncoder;
    private final HalfFloatEncoder halfFloatEncoder;

    public SpecialEncoder(CborEncoder encoder, OutputStream outputStream) {
        super(encoder, outputStream);
        this.halfFloatEncoder = new HalfFloatEncoder(encoder, outputStream);
        this.floatEncoder = new FloatEncoder(encoder, outputStream);
        this.doubleEncoder = new DoubleEncoder(encoder, outputStream);
    }

    @Override
    public void encode(CborSpecial dataItem) throws CborException {
        switch (dataItem.getSpecialType()) {
            case BREAK:
                // The single byte 0xff is the break code that closes an indefinite-length item,
                // such as one opened by startChunked.
                writeInitialByte(0xff);
                break;
            case SIMPLE_VALUE:
                CborSimpleValue simpleValue = (CborSimpleValue) dataItem;
                // 0xe0: major type 7 (simple/float) in the top three bits
                switch (simpleValue.getSimpleValueType()) {
                    case FALSE:
                    case NULL:
                    case TRUE:
                    case UNDEFINED:
                        // The type's value is OR-ed into the low bits under major type 7. For
                        // example, a type value of 20 gives 0xf4.
                        writeInitialByte(simpleValue.getSimpleValueType().getValue() | 0xe0);
                        break;
                    case UNALLOCATED:
                        // Here the item's own value is packed rather than the enum's value. For
                        // example, 16 | 0xe0 gives 0xf0.
                        writeInitialByte(simpleValue.getValue() | 0xe0);
                        break;
                    default:
                        break;
                }
                break;
            case UNALLOCATED:
                throw new CborException("Unallocated special type");
            case IEEE_754_HALF_PRECISION_FLOAT:
                // Each instanceof check guards the cast below it, so a mismatched item raises
                // CborException rather than ClassCastException.
                if (!(dataItem instanceof CborHalfFloat)) {
                    throw new CborException("Wrong data item type");
                }
                halfFloatEncoder.encode((CborHalfFloat) dataItem);
                break;
            case IEEE_754_SINGLE_PRECISION_FLOAT:
                if (!(dataItem instanceof CborSingleFloat)) {
                    throw new CborException("Wrong data item type");
                }
                floatEncoder.encode((CborSingleFloat) dataItem);
                break;
            case IEEE_754_DOUBLE_PRECISION_FLOAT:
                if (!(dataItem instanceof CborDoubleFloat)) {
                    throw new CborException("Wrong data item type");
                }
                doubleEncoder.encode((CborDoubleFloat) dataItem);
                break;
            case SIMPLE_VALUE_NEXT_BYTE:
                if (!(dataItem instanceof CborSimpleValue)) {
                    throw new CborException("Wrong data item type");
                }
                CborSimpleValue valueNode = (CborSimpleValue) dataItem;
                // 0xf8 says the simple value follows in the next byte. The byte cast keeps only
                // the low eight bits, so a value of 255 is written as f8 ff.
                writeBytes((byte) 0xf8, (byte) valueNode.getValue());
                break;
            // Any other special type writes nothing and does not throw.
            default:
                break;
        }
    }

}
