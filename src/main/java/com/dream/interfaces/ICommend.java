package com.dream.interfaces;

import com.dream.start.IEvent;

/**
 * An IEvent that also carries a result, an int tag and a log tag, with hooks for destroy and
 * timeout.
 */
public interface ICommend extends IEvent {
    /**
     * get 结果
     */
    Object getResult();

    /**
     * 设置结果
     *
     * @param result
     */
    void setResult(Object result);

    /**
     * get 标记
     */
    int getTag();

    /**
     * set 标记
     *
     * @param tag
     */
    void setTag(int tag);

    /**
     * 获取log tag
     */
    String getLogTag();


    /**
     * 设置log tag
     *
     * @param logTag
     */
    void setLogTag(String logTag);

    /**
     * 销毁
     */
    void onDestroy();

    /**
     * 超时
     */
    void onTimeOut();
}
