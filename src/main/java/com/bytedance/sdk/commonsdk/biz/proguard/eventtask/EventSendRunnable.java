/*
 * Stores the manager's current session record in the event database. Then, if the manager has a
 * handler and a non-empty session key, it queues dispatch of the manager's pending task on that
 * handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventtask;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ReaderMenuHolder.EventRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderMenuHolder.SessionRecord;

import java.util.ArrayList;

public class EventSendRunnable implements Runnable {

    public final EventManager manager;

    public EventSendRunnable(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        //数据库的存储
        //database storage code.
        SessionRecord child = EventManager.getSession(manager);
        // A null session skips both the insert and the dispatch.
        if (child != null) {
            try {
                ArrayList<EventRecord> data = new ArrayList<>();
                data.add(child);
                manager.getDatabase().insertRecords(data);
                String sessionKey = manager.mReadState.getSessionKey();
                // The post comes after the insert inside the try, so an insert that throws also
                // prevents the dispatch.
                if (manager.handler != null && !TextUtils.isEmpty(sessionKey)) {
                    //发送Runnable
                    //Runnable sending logic.
                    manager.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            manager.dispatch(manager.pendingTask);
                        }
                    });
                }
            } catch (Throwable e) {
                // Errors are printed and swallowed, so run never throws.
                e.printStackTrace();
            }
        }
    }
}
