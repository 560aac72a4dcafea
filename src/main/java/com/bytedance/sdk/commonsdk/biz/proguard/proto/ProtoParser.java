package com.bytedance.sdk.commonsdk.biz.proguard.proto;

import java.io.IOException;
import java.io.InputStream;

/** Reads one message of a protobuf type from a stream (a message class's PARSER). */
public interface ProtoParser {
    Object parseFrom(InputStream input) throws IOException;
}
