package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import app.db.sql.pair.KeyValue;

import com.bytedance.sdk.commonsdk.biz.proguard.reflect.GenericTypeHolder;

public class IntegerResult extends GenericTypeHolder<KeyValue<String, Integer>> {
}
