/*
 * Plain log event record that is filled through setters and read back through the LogEvent
 * getters. It holds a level, message, arguments, markers, thread and logger names, a throwable, a
 * timestamp and optional caller data. Nothing is set at construction, so every field starts as
 * null or zero until a caller assigns it. No setter exists for key-value pairs, so getKeyValues
 * returns null unless the field is assigned directly within the package.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event2;

import com.bytedance.sdk.commonsdk.biz.proguard.caller.CallerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * A buffered log event representation.
 */
public class BufferedLogEvent implements LogEvent {

    String message;

    Object[] argumentArray;

    Level level;
    String threadName;
    String loggerName;
    Throwable throwable;
    long timeStamp;

    List<Marker> markers;
    List<KeyValue> keyValues;

    CallerData callerData; // null until set

    public BufferedLogEvent() {
    }

    /**
     * Null markers are ignored. The list is created on the first real marker with room for two, so
     * an event with no markers returns null from getMarkers rather than an empty list.
     */
    public void addMarker(Marker marker) {
        if (marker == null)
            return;
        if (markers == null) {
            markers = new ArrayList<Marker>(2);
        }
        markers.add(marker);
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    /**
     * The array is stored as given, not copied, and getArgumentArray hands back that same array.
     */
    public void setArgumentArray(Object[] argArrray) {
        this.argumentArray = argArrray;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setCallerData(CallerData callerData) {
        this.callerData = callerData;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    @Override
    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Arrays.asList wraps the stored array without copying. Setting an element through the list
     * writes into argumentArray, while add or remove throw UnsupportedOperationException.
     */
    @Override
    public List<Object> getArguments() {
        if(argumentArray == null)
            return null;
        else
            return Arrays.asList(argumentArray);
    }

    @Override
    public List<KeyValue> getKeyValues() {
        return keyValues;
    }

    @Override
    public Object[] getArgumentArray() {
        return argumentArray;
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

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String getLoggerName() {
        return loggerName;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CallerData getCallerData() {
        return callerData;
    }

}
