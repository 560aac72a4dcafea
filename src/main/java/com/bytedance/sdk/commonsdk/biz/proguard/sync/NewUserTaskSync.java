package com.bytedance.sdk.commonsdk.biz.proguard.sync;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Syncs the new-user tasks ("read", "tts") kept in the "pref_new_user" task JSON: a task stored as
 * done with pref_json_TASK_task_sync false is sent to the server ("newusertask"); once the server
 * has it the flag becomes true and the answer is kept as the sync result.
 */
public final class NewUserTaskSync {
    private static final NewUserTaskSync INSTANCE = new NewUserTaskSync();

    public static NewUserTaskSync getInstance() {
        return INSTANCE;
    }

    /** Sends the done task; a failure leaves its sync flag false for a later try. */
    public void mark(final String task) {
        TaskRequest request = new TaskRequest(task);
        request.callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof JSONObject) {
                    onSynced(task, (JSONObject) result);
                }
            }
        };
        request.start();
    }

    static void onSynced(String task, JSONObject answer) {
        JSONObject taskJson = NovelPrefs.loadTaskJson("pref_new_user", task);
        if (taskJson != null) {
            try {
                taskJson.put("pref_json_" + task + "_task_sync", true);
                // is_new_user stays true, as ReadFlowManager writes the task JSON.
                NovelPrefs.saveTaskJson("pref_new_user", task, taskJson, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NovelPrefs.saveSyncResult(answer);
    }

    /** The "newusertask" request: {"task": TASK, "status": "done"}; its answer is the "data" object. */
    static final class TaskRequest extends BaseRequest<JSONObject> implements ResponseParser {
        final String task;

        TaskRequest(String task) {
            super("newusertask", RequestType.DEFAULT);
            this.task = task;
        }

        @Override
        public List<NameValuePair<?>> buildParams() {
            List<NameValuePair<?>> pairs = new ArrayList<>(1);
            JSONObject json = new JSONObject();
            try {
                json.put("task", task);
                json.put("status", "done");
            } catch (Exception e) {
                e.printStackTrace();
            }
            pairs.add(new NameValuePair<>("data", json.toString()));
            return pairs;
        }

        @Override
        public ResponseParser<JSONObject> asTask() {
            return this;
        }

        @Override
        public Object parseResponse(ApiResponse response, RequestOptions2 options) {
            return options == null || options.items.isEmpty() ? null : options.items.get(0);
        }
    }
}
