/*
 * Result callback that appends each non-null ResultItem from onSuccess to the owning ConfigStore's
 * item list. It skips the add when that list is null, and it ignores failures.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

import reader.chapter.model.ResultItem;

/**
 * 结果收集器
 * 用于收集回调结果并添加到列表中
 */
public class ResultCollector implements ResultCallback {
    public final ConfigStore owner;

    public ResultCollector(ConfigStore configStore) {
        this.owner = configStore;
    }

    @Override
    public void onSuccess(Object obj) {
        // An argument that is not a ResultItem throws ClassCastException here.
        ResultItem result = (ResultItem) obj;
        if (result != null && ConfigStore.getItems(this.owner) != null) {
            ConfigStore.getItems(this.owner).add(result);
        }
    }

    @Override
    public void onFailure() {
    }
}
