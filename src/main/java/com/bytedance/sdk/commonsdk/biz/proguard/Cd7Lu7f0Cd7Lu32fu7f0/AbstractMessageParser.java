package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A message parser: subclasses build the message from a coded input (the message constructors
 * that take one); this reads the stream into that input.
 */
public abstract class AbstractMessageParser<M> implements MessageParser<M> {

    /** Builds the message from the input; a malformed input throws UncheckedIOException. */
    public abstract M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry);

    @Override
    public M parseFrom(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        try {
            return parsePartialFrom(CodedInputStream.newInstance(out.toByteArray()), ExtensionRegistryLite.getEmptyRegistry());
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
