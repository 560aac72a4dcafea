/*
 * Lazily created singleton that passes a service name and its data to the reader data handler and
 * returns that handler's result unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderDataHandler;

/**
 * 桥接
 */
public class ServiceBridge {

    /**
     * volatile so the double-checked locking in getInstance hands out a fully built instance.
     */
    public static volatile ServiceBridge instance;


    public static ServiceBridge getInstance() {
        if (instance == null) {
            synchronized (ServiceBridge.class) {
                if (instance == null) {
                    instance = new ServiceBridge();
                }
            }
        }
        return instance;
    }

    /**
     * @param service 服务标识
     * @param data    数据
     */
    public final Object callService(String service, String data) {
        return ReaderDataHandler.getInstance().getReaderData(service, data);
    }

}
