/*
 * Decodes a MaxiCode symbol from a bit matrix. It reads the raw codewords, runs Reed-Solomon
 * correction first on the primary message and then on the secondary message, and passes the joined
 * data codewords to BitStreamParser with the mode. The mode is read from the corrected primary
 * message and picks the secondary message's data and error-correction sizes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.maxicode;

import com.bytedance.sdk.commonsdk.biz.proguard.reedsolomon.GenericGF;
import com.bytedance.sdk.commonsdk.biz.proguard.reedsolomon.ReedSolomonDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.decoder.BitMatrix;
import com.bytedance.sdk.commonsdk.biz.proguard.decoder.DecodeResult;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class MaxiCodeReader {

    private static final int ODD_PARTITION = 1;
    private static final int EVEN_PARTITION = 2;
    private static final int ALL_PARTITION = 0;
    private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD);

    // Runs Reed-Solomon correction over all codewords, or only the odd / even ones when a partition is given.
    private void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int partition) throws ChecksumException {
        int codewords = dataCodewords + ecCodewords;
        // With a partition, only every other codeword is taken, so the working array and the
        // error-correction count are both halved.
        int divisor = partition == 0 ? 1 : 2;
        int[] codewordsInts = new int[codewords / divisor];

        int index;
        for(index = 0; index < codewords; ++index) {
            // Partition 1 takes zero-based even positions and partition 2 takes odd ones; for
            // partition 2 over 124 codewords, position 1 lands in slot 0 and position 123 in slot
            // 61.
            if (partition == 0 || index % 2 == partition - 1) {
                codewordsInts[index / divisor] = codewordBytes[index + start] & 255;
            }
        }

        try {
            this.rsDecoder.decode(codewordsInts, ecCodewords / divisor);
        } catch (ReedSolomonException e) {
            // A failed correction surfaces as a checksum error.
            throw ChecksumException.getChecksumInstance();
        }

        // Only the data codewords are written back; the corrected error-correction part stays in
        // the local array.
        for(index = 0; index < dataCodewords; ++index) {
            if (partition == 0 || index % 2 == partition - 1) {
                codewordBytes[index + start] = (byte)codewordsInts[index / divisor];
            }
        }

    }

    public DecodeResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(bits);
        byte[] codewords = parser.readCodewords();
        // Primary message: codewords 0 to 9 are data and 10 to 19 are error correction, corrected
        // as one block before the mode is read from it.
        this.correctErrors(codewords, 0, 10, 10, 0);
        // Mode is the low four bits of the first codeword.
        int mode = codewords[0] & 15;
        byte[] datawords;
        switch(mode) {
            case 2:
            case 3:
            case 4:
                // Modes 2 to 4 have 84 data and 40 error-correction codewords from index 20,
                // corrected as two interleaved halves of 42 data and 20 error-correction codewords
                // each.
                this.correctErrors(codewords, 20, 84, 40, 1);
                this.correctErrors(codewords, 20, 84, 40, 2);
                datawords = new byte[94];
                break;
            case 5:
                // Mode 5 has 68 data and 56 error-correction codewords, giving halves of 34 and
                // 28.
                this.correctErrors(codewords, 20, 68, 56, 1);
                this.correctErrors(codewords, 20, 68, 56, 2);
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        System.arraycopy(codewords, 0, datawords, 0, 10);
        // The data codewords skip the primary error correction: 10 primary plus 84 or 68 secondary
        // give 94 or 78.
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        return BitStreamParser.decode(datawords, mode);
    }

    public DecodeResult decode(BitMatrix bits) throws ChecksumException, FormatException {
        // Same as the two-argument form with no hints.
        return this.decode(bits, null);
    }
}
