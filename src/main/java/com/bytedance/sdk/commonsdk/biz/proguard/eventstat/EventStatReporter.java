/*
 * Queues analytics events in MMKV storage and uploads them in batches of at most maxBatchSize.
 * addEvent appends an event to the JSON array stored under storageKey and to pendingEvents, and
 * flushCachedEvents re-reads the stored array. Both hand that array to uploadEvents, which splits
 * it, posts the first part on the IO executor and keeps the rest in pendingEvents. When the post
 * answers, or fails with a timeout, pendingEvents is written over the stored array. The uploading
 * flag allows one upload at a time, and every path touching it or the stored array holds the
 * instance lock.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventstat;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.request2.EventRecordRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.stat.bean.EventStat;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStatReporter {
    /**
     * Created lazily in getInstance; volatile so other threads see the created instance.
     */
    private static volatile EventStatReporter instance;
    /**
     * addEvent starts an upload only once the stored array holds at least this many events.
     */
    int minBatchSize = 1;
    /**
     * Upper bound on events per request; the rest wait in pendingEvents for a later upload.
     */
    int maxBatchSize = 50;
    String storageKey = "eventList";
    /**
     * True from the start of uploadEvents until the request answers, fails or is skipped. While
     * true, addEvent only stores events and flushCachedEvents does nothing.
     */
    private boolean uploading;
    /**
     * Events not carried by the request in flight; after a successful post this list replaces the
     * stored array. Example: 120 stored events send 50 and leave 70 here. If 3 more arrive during
     * the request, storage ends up holding 73.
     */
    private List<EventStat> pendingEvents = new ArrayList<>();

    /**
     * Every call takes the class lock, so only one instance is ever created.
     */
    public static EventStatReporter getInstance() {
        synchronized (EventStatReporter.class) {
            if (instance == null) {
                synchronized (EventStatReporter.class) {
                    instance = new EventStatReporter();
                }
            }
            return instance;
        }
    }

    private void uploadEvents(JSONArray jsonArray) {
        // Set before anything else so a concurrent add or flush can't start a second upload;
        // callers already hold the instance lock.
        uploading = true;
        Logger2.debug4("EventStat", " eventlist upload");
        String uploadPayload = "";
        // The array is converted to EventStat objects to count and split it; the under-limit
        // branch sends the original array text.
        List<EventStat> list = com.hz.sdk.core.json.JsonUtils.jsonToList(jsonArray, EventStat.class);
        try {
            // 超过单批上限时只上传前 maxBatchSize 条，其余留在 pendingEvents 中
            if (list.size() > maxBatchSize) {
                // With 120 events, head covers indices 0–49 and tail covers 50–119, so 70 stay
                // pending.
                List<EventStat> head = list.subList(0, maxBatchSize);
                List<EventStat> tail = list.subList(maxBatchSize, list.size());
                Logger2.error5("EventStatSize", "" + head.size());
                Logger2.error5("EventStatSize", "" + tail.size());
                uploadPayload = JsonUtils.toJSONString(head);
                pendingEvents = tail;
            } else {
                uploadPayload = jsonArray.toString();
                // Every event is in this request, so nothing stays pending; events added while it
                // runs are appended to this list again.
                pendingEvents.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.debug4("EventStat", uploadPayload);
        Logger2.debug4("EventStat", JsonUtils.toJSONString(new ArrayList<>(pendingEvents)));
        // An empty array serialises to "[]", so zero events sends no request and the else branch
        // just clears uploading.
        if (!TextUtils.isEmpty(uploadPayload) && !"[]".equals(uploadPayload)) {
            final String payload = uploadPayload;
            AppExecutors.getInstance().executeIo(new Task() {
                @Override
                public void work(Object... objects) {
                    // Runs on the IO executor without the instance lock, so the response and error
                    // paths lock the instance themselves before touching shared state.
                    final BaseRequest request = new EventRecordRequest(payload);
                    try {
                        request.post("YOUR_APP_KEY", response -> {
                            handleResponse(response);
                        });
                    } catch (Throwable e) {
                        synchronized (EventStatReporter.this) {
                            Logger2.cacheLog("提交异常", e.getMessage());
                            // Only an exact SocketTimeoutException rewrites storage with
                            // pendingEvents. Other failures leave the stored array as it was, so a
                            // later flush sends those events again.
                            if (e.getClass().equals(SocketTimeoutException.class)) {//超时
                                Logger2.debug4("EventStatSize", "timeout" + pendingEvents.size());
                                MmkvStorage.getDefault().putString2(storageKey, JsonUtils.toJSONString(new ArrayList<>(pendingEvents)));
                            }
                            Logger2.debug4("EventStat", "[aderror] ad error response, success: " + e);
                            e.printStackTrace();
                            // Cleared on any failure so the next add or flush can start a new
                            // upload.
                            uploading = false;
                        }
                    }
                }

                private void handleResponse(String response) throws Throwable {
                    synchronized (EventStatReporter.this) {
                        Logger2.debug4("EventStat", " response, success: " + response);
                        Logger2.error5("EventStatSize", "success" + pendingEvents.size());
                        Logger2.cacheLog("提交成功", response);
                        // Overwrites the stored array with only the events left over or added
                        // since, dropping those this request carried.
                        MmkvStorage.getDefault().putString2(storageKey, JsonUtils.toJSONString(new ArrayList<>(pendingEvents)));
                        uploading = false;
                    }
                }
            });
        } else {
            uploading = false;
        }
    }

    /**
     * Appends the event to the stored array, then starts an upload if none is running. With
     * minBatchSize 1, every add can trigger one. Adds and flushes run one at a time, so the two
     * never both see no upload running and send the same stored events twice.
     */
    public synchronized void addEvent(EventStat event) {
        final long eventTime = System.currentTimeMillis();
        // Read-modify-write of the whole stored array. The method lock keeps a response handler
        // from rewriting storage between this read and the write below.
        String eventListData = MmkvStorage.getDefault().getString(storageKey, "");
        JSONArray jsonArray = null;
        try {
            JSONObject newEvent = new JSONObject();
            newEvent.put("eventKey", event.eventKey);
            newEvent.put("eventParam", event.eventParam);
            // Kept as epoch milliseconds, a number, in JSON, but as a string on the EventStat copy
            // below.
            newEvent.put("eventTime", eventTime);

            if (eventListData != null && !eventListData.isEmpty()) {
                jsonArray = new JSONArray(eventListData);
                jsonArray.put(newEvent);
                Logger2.debug4("EventStat", "jsonarray:" + jsonArray.toString());
            } else {
                jsonArray = new JSONArray();
                jsonArray.put(newEvent);
                Logger2.debug4("EventStat", "jsonarray:" + jsonArray.toString());
            }
            MmkvStorage.getDefault().putString2(storageKey, jsonArray.toString());
            EventStat eventStat = new EventStat();
            eventStat.eventTime = eventTime + "";
            eventStat.eventKey = event.eventKey;
            eventStat.eventParam = event.eventParam;
            pendingEvents.add(eventStat);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.cacheLog("error", "parse eventlist error");
            Logger2.error5("EventStat", "parse eventlist error");
            // If the stored text isn't a valid JSON array, the event is neither stored nor queued
            // and no upload starts.
            uploading = false;
            return;
        }
        Logger2.error5("EventStatSize", "jsonArray.length()：" + jsonArray.length());
        Logger2.cacheLog("提交池大小", "jsonArray.length()：" + jsonArray.length());
        if (uploading) return;
        // jsonArray holds at least the new event, so with minBatchSize 1 this is always true. The
        // else branch matters only if minBatchSize is raised.
        if (jsonArray.length() >= minBatchSize) {
            uploadEvents(jsonArray);
        } else {
            uploading = false;
        }
    }

    public synchronized void flushCachedEvents() {
        // Stores nothing new; it only resends what storage already holds, such as events kept
        // after a failed or split upload.
        if (uploading) return;
        JSONArray jsonArray = null;
        String eventListData = MmkvStorage.getDefault().getString(storageKey, "");
        try {
            if (TextUtils.isEmpty(eventListData)) {
                Logger2.debug4("EventStat", "eventListData is empty");
                return;
            }
            jsonArray = new JSONArray(eventListData);
            Logger2.debug4("EventStat", "jsonarray:" + jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error5("EventStat", "parse eventlist error");
            return;
        }
        // uploadEvents sets pendingEvents from this array's split, replacing whatever was queued
        // before.
        uploadEvents(jsonArray);
    }
}
