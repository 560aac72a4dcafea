/*
 * Uploads a batch of events, given as a JSON array string, to the event record endpoint inside the
 * encrypted "data" parameter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request2;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;

import java.util.Map;

import org.json.JSONObject;

public class EventRecordRequest extends BaseRequest {


    String eventsJson;

    public EventRecordRequest(String event) {
        eventsJson = event;
    }

    @Override
    public String getPath() {
        return "/app/api/wz/event/record";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> preParams = getCommonParams();

        Map<String, Object> objectMap = getDefaultParams();

        // A null or empty string leaves eventList out of the payload. Otherwise the string is
        // parsed by JsonUtils and merged into the default parameters before serialization.
        if (eventsJson != null && eventsJson.length() > 0) {
            objectMap.put("eventList", JsonUtils.parseArray(eventsJson));
        }

        String json = new JSONObject(objectMap).toString();
        Logger2.debug5("[EventStat] ," + getRequestUrl() + " data: " + json);
        Logger2.cacheLog("当前提交数据", "\n" + getRequestUrl() + "\n data: " + json);
        preParams.put("data", encryptParams(json, ""));

        return preParams;
    }
}
