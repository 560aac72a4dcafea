package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a message of type M from its encoded bytes.
 */
public interface MessageParser<M> {
    /** Reads one message from the whole stream. */
    M parseFrom(InputStream in) throws IOException;
}
