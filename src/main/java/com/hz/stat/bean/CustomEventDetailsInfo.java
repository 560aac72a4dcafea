package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;

/**
 * A custom event of a timed pair: timeType tells start (0) from end, and eventTag, made when the
 * start is reported, ties the end to its start.
 */
public class CustomEventDetailsInfo extends CustomEventInfo {

    @JField(name = "timeType")
    public int timeType;

    @JField(name = "eventTag")
    public String eventTag;
}
