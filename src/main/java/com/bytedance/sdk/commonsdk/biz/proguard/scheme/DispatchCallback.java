package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

/**
 * Caller-supplied hooks: a source name and a sink for reported event values.
 */
public interface DispatchCallback {

    String getSource();

    public void report(String eventId, String value);
}
