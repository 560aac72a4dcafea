/*
 * Immutable pair of an optional DecodedText and a finished flag; the one-argument constructor
 * leaves the value null, so such a result carries only the flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.decoding;

final class DecodeResult {

    private final DecodedText value;
    private final boolean finished;

    DecodeResult(boolean finished) {
        this(null, finished);
    }

    DecodeResult(DecodedText value, boolean finished) {
        this.finished = finished;
        this.value = value;
    }

    DecodedText getValue() {
        return value;
    }

    boolean isFinished() {
        return finished;
    }

}
