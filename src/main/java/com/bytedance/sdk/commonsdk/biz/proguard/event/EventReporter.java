/*
 * Turns app events into upload records off the caller's thread. Each public call packs its
 * arguments into a Task for the shared worker executor. That task builds a CustomEventInfo or
 * CustomEventDetailsInfo stamped with wall-clock time and with every parameter turned into text,
 * then hands it and the caller's callback to EventUploader. Timed events share a static map from
 * event key to a random tag, created by a start (type 0) and attached to later timed records of
 * that key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.upload.EventUploader;
import com.hz.sdk.core.json.JList;
import com.hz.stat.bean.CustomEventDetailsInfo;
import com.hz.stat.bean.CustomEventInfo;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class EventReporter implements EventSink {
    /**
     * Created eagerly when the class loads; getInstance and the static report helper both go
     * through this one object.
     */
    private static EventReporter instance = new EventReporter();
    /**
     * Maps an event key to the tag of its latest start. A new start overwrites the entry and
     * nothing here removes it, so a key that was never started gets a null tag.
     */
    private static final Map<String, String> eventTags = new ConcurrentHashMap<>();

    public static EventReporter getInstance() {
        return instance;
    }

    /** Reports the event named key with its one value (param key -> value), no callback. */
    public static void report(String key, String value) {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put(key, value);
        getInstance().reportEvent(key, params, null);
    }

    @Override
    public void reportEvent(String eventName, Map<String, Object> paramMap, ResultCallback callback) {
        // 提交到执行器
        AppExecutors.getInstance().executeWorker(new Task(eventName, paramMap, callback) {
            @Override
            public void work(Object... objects) {
                // The casts rely on the Task constructor arguments arriving in the same order.
                // Changing one list without the other gives a ClassCastException or a wrong value.
                String eventKey = (String) objects[0];
                Map<String, Object> eventParams = (Map<String, Object>) objects[1];
                ResultCallback callback = (ResultCallback) objects[2];

                CustomEventInfo reportInfo = new CustomEventInfo();
                reportInfo.eventKey = eventKey;
                reportInfo.timeStamp = System.currentTimeMillis();
                // A null or empty map leaves eventParams unassigned rather than an empty list.
                if (eventParams != null && eventParams.size() > 0) {
                    reportInfo.eventParams = new JList<>();
                    Set<String> keySet = eventParams.keySet();
                    for (String key : keySet) {
                        CustomEventInfo.CustomEventParam reportParam = new CustomEventInfo.CustomEventParam();
                        reportParam.paramKey = key;
                        Object value = eventParams.get(key);
                        // Every value becomes text: Integer 5 gives "5", and a null value gives
                        // the string "null".
                        reportParam.paramValue = String.valueOf(value);
                        reportInfo.eventParams.add(reportParam);
                    }
                }
                EventUploader.getInstance().upload(reportInfo, callback);
            }
        });
    }


    @Override
    public void reportTimedEvent(String eventKey, int timeType, Map<String, Object> paramMap, ResultCallback callback) {
        // 空数据不处理
        if (TextUtils.isEmpty(eventKey)) {
            // A null or empty key ends here before anything is queued, so the callback is never
            // invoked. Plain reportEvent has no such check.
            return;
        }
        // 提交到执行器
        AppExecutors.getInstance().executeWorker(new Task(eventKey, timeType, paramMap, callback) {
            @Override
            public void work(Object... objects) {
                String eventKey = (String) objects[0];
                int timeType = (int) objects[1];
                Map<String, Object> eventParams = (Map<String, Object>) objects[2];
                ResultCallback callback = (ResultCallback) objects[3];
                // 事件的tag生成
                if (timeType == 0) {
                    // 开始事件时生成标记
                    eventTags.put(eventKey, UUID.randomUUID().toString());
                }

                CustomEventDetailsInfo reportInfo = new CustomEventDetailsInfo();
                reportInfo.eventKey = eventKey;
                reportInfo.timeStamp = System.currentTimeMillis();
                reportInfo.timeType = timeType;
                // Example: a call for "play" with type 0 stores a fresh UUID. Later calls for
                // "play" with any other type read that same tag until the next start replaces it.
                reportInfo.eventTag = eventTags.get(eventKey);
                if (eventParams != null && eventParams.size() > 0) {
                    reportInfo.eventParams = new JList<>();
                    Set<String> keySet = eventParams.keySet();
                    for (String key : keySet) {
                        CustomEventInfo.CustomEventParam reportParam = new CustomEventInfo.CustomEventParam();
                        reportParam.paramKey = key;
                        Object value = eventParams.get(key);
                        reportParam.paramValue = String.valueOf(value);
                        reportInfo.eventParams.add(reportParam);
                    }
                }
                // Timed events go through EventUploader like plain ones; type and tag travel in the JSON.
                EventUploader.getInstance().upload(reportInfo, callback);
            }
        });
    }

    @Override
    public void endTimedEvent(int code, String msg, ResultCallback callback) {
        // 提交到执行器
        AppExecutors.getInstance().executeWorker(new Task(code, msg, callback) {
            @Override
            public void work(Object... objects) {
                int code = (int) objects[0];
                String msg = (String) objects[1];
                ResultCallback callback = (ResultCallback) objects[2];

                // EventTimer calls this with the action id as code and the measured duration text
                // as msg.
                EventUploader.getInstance().endTimedEvent(code, msg, callback);
            }
        });
    }
}
