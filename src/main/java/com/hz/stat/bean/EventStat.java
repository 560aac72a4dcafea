/*
 * A JSON bean for one event record whose key, time and parameters are all carried as plain
 * strings.
 */
package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

public class EventStat extends JsonBean {

    @JField(name = "eventKey")
    public String eventKey;

    @JField(name = "eventTime")
    public String eventTime;

    @JField(name = "eventParam")
    public String eventParam;



}
