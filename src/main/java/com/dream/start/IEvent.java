/*
 * Callback contract pairing an event name with an untyped payload: excute reports a triggered
 * event, excuteResult reports that event's result.
 */
package com.dream.start;

public interface IEvent {


    //事件触发
    void excute(String event, Object obj);

    void excuteResult(String event, Object obj);
}
