/*
 * Carries the outcome of one decode: rawBytes, text, byteSegments and ecLevel are fixed at
 * construction, while errorCount, erasureCount and tag start null and are filled later through
 * their setters. sequenceNumber and sequenceCount carry an optional structured-append position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.decoder;

import java.util.List;

public final class DecodeResult {
    private final List<byte[]> byteSegments;
    private Integer errorCount;
    private Integer erasureCount;
    private final String ecLevel;
    private final int sequenceCount;
    private final int sequenceNumber;
    private Object tag;
    private final String text;
    private final byte[] rawBytes;

    public DecodeResult(byte[] rawBytes, String text, List<byte[]> byteSegments, String ecLevel) {
        // Passes -1 for both sequence fields, which hasStructuredAppend reads as no position.
        this(rawBytes, text, byteSegments, ecLevel, -1, -1);
    }

    public DecodeResult(byte[] rawBytes, String text, List<byte[]> byteSegments, String ecLevel, int sequenceNumber, int sequenceCount) {
        this.rawBytes = rawBytes;
        this.text = text;
        this.byteSegments = byteSegments;
        this.ecLevel = ecLevel;
        this.sequenceCount = sequenceCount;
        this.sequenceNumber = sequenceNumber;
    }

    public boolean hasStructuredAppend() {
        // Both must be non-negative, so number 2 with count -1 reports false.
        return this.sequenceCount >= 0 && this.sequenceNumber >= 0;
    }

    public byte[] getRawBytes() {
        // Returns the stored array itself, so a caller's writes change this result's bytes too.
        return this.rawBytes;
    }

    public String getText() {
        return this.text;
    }

    public List<byte[]> getByteSegments() {
        // Returns the list given to the constructor, so later changes to that list show here.
        return this.byteSegments;
    }

    public String getEcLevel() {
        return this.ecLevel;
    }

    public Integer getErasureCount() {
        return this.erasureCount;
    }

    public Integer getErrorCount() {
        return this.errorCount;
    }

    public int getSequenceCount() {
        return this.sequenceCount;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setErasureCount(Integer erasureCount) {
        this.erasureCount = erasureCount;
    }

    public void setErrorCount(Integer errorCount) {
        this.errorCount = errorCount;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
