/*
 * Base for decoders that turn the bits held by an InterstitialManager into a string. The static
 * createDecoder method reads leading flags and then 4-, 5- and 7-bit groups to pick a concrete
 * subclass, and each subclass supplies decode. Every instance keeps the source and a Logger2 built
 * over it, and hands both to subclasses through the two protected getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.decoding;

import com.bytedance.sdk.commonsdk.biz.proguard.decoder.InterstitialManager;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public abstract class AbstractDecoder {

    private final InterstitialManager    information;
    private final Logger2 generalDecoder;

    AbstractDecoder(InterstitialManager information) {
		this.information = information;
        // Built over the same source as information, so subclasses reading through
        // getGeneralDecoder and through getInformation work on the same bits.
        this.generalDecoder = new Logger2(information);
    }

    public abstract String decode() throws NotFoundException, FormatException;

	protected final InterstitialManager getInformation() {
		return information;
	}

	// Picks the decoder from the leading encodation method bits.
	public static AbstractDecoder createDecoder(InterstitialManager inform) {

		// The tests run from shortest to longest prefix, and their order matters: the readBits
		// calls are reached only when hasFlag(1) is false and hasFlag(2) is true.
		if (inform.hasFlag(1)) {
            return new ReaderState(inform);
		}
		if (!inform.hasFlag(2)) {
            return new AdNetworkNames(inform);
		}

		int fourBitEncodationMethod = Logger2.readBits(inform, 1, 4);
		if (fourBitEncodationMethod == 4) { // 0100
            return new Encodation0100Decoder(inform);
		} else if (fourBitEncodationMethod == 5) { // 0101
            return new FixedDecoder(inform);
		}

		int fiveBitEncodationMethod = Logger2.readBits(inform, 1, 5);
		if (fiveBitEncodationMethod == 12) { // 01100
            return new CompressedDecoder(inform);
		} else if (fiveBitEncodationMethod == 13) { // 01101
            return new DateDecoder(inform);
		}

		// For example, a 7-bit value of 58 yields an AppContextHolder given "310" and "13"; any
		// value outside 56 to 63 ends in the IllegalStateException below.
		int sevenBitEncodationMethod = Logger2.readBits(inform, 1, 7);
		switch (sevenBitEncodationMethod) {
			case 56: // 0111000
                return new AppContextHolder(inform, "310", "11");
			case 57: // 0111001
                return new AppContextHolder(inform, "320", "11");
			case 58: // 0111010
                return new AppContextHolder(inform, "310", "13");
			case 59: // 0111011
                return new AppContextHolder(inform, "320", "13");
			case 60: // 0111100
                return new AppContextHolder(inform, "310", "15");
			case 61: // 0111101
                return new AppContextHolder(inform, "320", "15");
			case 62: // 0111110
                return new AppContextHolder(inform, "310", "17");
			case 63: // 0111111
                return new AppContextHolder(inform, "320", "17");
            default:
				throw new IllegalStateException("unknown decoder: " + inform);
		}
	}

    protected final Logger2 getGeneralDecoder() {
        return generalDecoder;
    }
}
