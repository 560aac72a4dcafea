/*
 * Holds a request provider, optional string parameters and a label; send posts this object as
 * message 0 to a shared main-looper MessageHandler, which processes it later on the main thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request3;

import android.os.Looper;

import java.util.HashMap;

public class TaskBuilder {

    public RequestProvider provider;

    public static volatile MessageHandler sHandler;
    public HashMap<String, String> params;
    public String label;

    public TaskBuilder(RequestProvider provider) {
        this.provider = provider;
    }

    /**
     * Double-checked lazy creation; the volatile field makes the finished handler visible to every
     * thread.
     */
    public static MessageHandler getHandler(){
        if (sHandler == null) {
            synchronized (TaskBuilder.class) {
                if (sHandler == null) {
                    sHandler = new MessageHandler(Looper.getMainLooper());
                }
            }
        }
        return sHandler;
    }

    // Posts this task to the main-thread handler.
    public void send(){
        getHandler().obtainMessage(0, 0, 0, this).sendToTarget();
    }

    public TaskBuilder putParam(String s, String s2){
        synchronized (this){
            // The map is created on first use under this object's lock; a repeated key overwrites
            // its earlier value, and returning this allows chaining.
            if (params == null) params = new HashMap<>();
            params.put(s, s2);
        }
        return this;
    }
}
