package com.bytedance.sdk.commonsdk.biz.proguard.event2;

import java.util.List;

import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * A recorded log call: level, logger, thread, time, message with its arguments, markers, key
 * values and throwable.
 */
public interface LogEvent {
    Level getLevel();

    String getLoggerName();

    String getMessage();

    List<Object> getArguments();

    Object[] getArgumentArray();

    List<Marker> getMarkers();

    List<KeyValue> getKeyValues();

    Throwable getThrowable();

    long getTimeStamp();

    String getThreadName();

    /**
     * The class name of the logger façade the call came through; null when not known.
     */
    default String getLoggerFqcn() {
        return null;
    }
}
