/*
 * An encoder that stores a pattern string and a flag for writing that pattern as a header, both
 * set and read through bean-style accessors for configuration. The wrapped layout cannot be
 * supplied from outside, because setLayout always throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pattern;

import ch.qos.logback.core.encoder.LayoutWrappingEncoder;
import ch.qos.logback.core.Layout;

public class PatternLayout<E> extends LayoutWrappingEncoder<E> {

    /**
     * The pattern string.
     */
    String pattern;
    protected boolean headerEnabled = false;

    public String getPattern() {
        return pattern;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    // Deprecated alias of setHeaderEnabled that also logs a warning.
    public void setPresentationHeader(boolean headerEnabled) {
        addWarn("[outputPatternAsPresentationHeader] property is deprecated. Please use [outputPatternAsHeader] option instead.");
        this.headerEnabled = headerEnabled;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    @Override
    public void setLayout(Layout<E> tabLayout) {
        // Every caller gets this exception, including configuration that tries to inject a layout.
        // The message names the runtime subclass, not this class.
        throw new UnsupportedOperationException("one cannot set the layout of " + getClass()
                .getName());
    }

    public boolean getHeaderEnabled() {
        return headerEnabled;
    }
}
