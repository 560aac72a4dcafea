package com.bytedance.sdk.commonsdk.biz.proguard.eventpost;

import java.util.logging.Level;

/**
 * Where the event bus writes its log lines.
 */
public interface Logger2 {
    void log(Level level, String msg);

    void log(Level level, String msg, Throwable thrown);
}
