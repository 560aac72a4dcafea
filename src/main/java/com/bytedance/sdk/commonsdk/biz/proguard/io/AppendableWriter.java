package com.bytedance.sdk.commonsdk.biz.proguard.io;

import java.io.IOException;
import java.io.Writer;

/**
 * A Writer that writes to an Appendable.
 */
public final class AppendableWriter extends Writer {
    private final Appendable appendable;

    public AppendableWriter(Appendable appendable) {
        this.appendable = appendable;
    }

    @Override
    public void write(char[] chars, int offset, int length) throws IOException {
        appendable.append(new String(chars, offset, length));
    }

    @Override
    public void write(int c) throws IOException {
        appendable.append((char) c);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
