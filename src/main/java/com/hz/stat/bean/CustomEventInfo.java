/*
 * Holds one custom event for mapping to and from JSON through JField keys: an event key, a long
 * timestamp, and a list of nested string key/value parameters.
 */
package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JList;
import com.hz.sdk.core.json.JsonBean;

public class CustomEventInfo extends JsonBean {

    @JField(name = "eventKey")
    public String eventKey;

    @JField(name = "eventParam")
    public JList<CustomEventParam> eventParams;

    @JField(name = "timeStamp")
    public long timeStamp;

    public static class CustomEventParam extends JsonBean {

        @JField(name = "paramKey")
        public String paramKey;

        @JField(name = "paramValue")
        public String paramValue;

    }
}
