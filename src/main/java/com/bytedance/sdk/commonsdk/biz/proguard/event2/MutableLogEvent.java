/*
 * Log event built up step by step. The constructor fixes the level and the SubstituteLogger, and
 * the add and set methods then fill in the message, arguments, key-value pairs, markers,
 * throwable, loggerFqcn and timestamp. The argument, key-value and marker lists are created only
 * on the first add, so their getters return null for an event that never received one. The logger
 * name is not stored but read from the logger on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.helpers.SubstituteLogger;
import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * A mutable log event record whose logger name comes from a {@link SubstituteLogger}.
 */
public class MutableLogEvent implements LogEvent {

    String message;

    List<Object> arguments;

    Level level;
    String threadName;
    SubstituteLogger logger;
    String loggerFqcn;
    Throwable throwable;
    long timeStamp;

    List<Marker> markers;
    List<KeyValue> keyValues;

    public MutableLogEvent(Level level, SubstituteLogger logger) {
        this.logger = logger;
        this.level = level;
    }

    /**
     * Creates the argument list on first use with capacity three, so addArgument and addArguments
     * append to one shared list.
     */
    private List<Object> ensureArguments() {
        if (arguments == null) {
            arguments = new ArrayList<Object>(3);
        }
        return arguments;
    }

    /**
     * Same lazy creation as the argument list; each addKeyValue wraps its pair in a new KeyValue.
     */
    private List<KeyValue> ensureKeyValues() {
        if (keyValues == null) {
            keyValues = new ArrayList<KeyValue>(4);
        }
        return keyValues;
    }

    /**
     * Unlike BufferedLogEvent, a null marker is not filtered out and is stored in the list.
     */
    public void addMarker(Marker marker) {
        if (markers == null) {
            markers = new ArrayList<Marker>(2);
        }
        markers.add(marker);
    }

    public void addArgument(Object p) {
        ensureArguments().add(p);
    }

    /**
     * Appends the arguments in order after any already added. A null array makes Arrays.asList
     * throw NullPointerException.
     */
    public void addArguments(Object... args) {
        ensureArguments().addAll(Arrays.asList(args));
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setLoggerFqcn(String loggerFqcn) {
        this.loggerFqcn = loggerFqcn;
    }

    public void addKeyValue(String key, Object value) {
        ensureKeyValues().add(new KeyValue(key, value));
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public List<Marker> getMarkers() {
        return markers;
    }

    @Override
    public List<KeyValue> getKeyValues() {
        return keyValues;
    }


    /**
     * Copies the list into a new array on each call. After addArgument(1) and addArgument("x"), it
     * returns a fresh two-element array, and changing that array does not touch the event.
     */
    @Override
    public Object[] getArgumentArray() {
        if(arguments == null) {
            return null;
        }
        return arguments.toArray();
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Returns the live list, so changes made through it alter the event's arguments.
     */
    @Override
    public List<Object> getArguments() {
        return arguments;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Asks the SubstituteLogger given at construction, so a null logger makes this throw
     * NullPointerException.
     */
    @Override
    public String getLoggerName() {
        return logger.getName();
    }

    @Override
    public String getLoggerFqcn() {
        return loggerFqcn;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

}
