/*
 * Holds a RequestArgs passed in and out of TaskFactory.wrap. getResults exposes its args array, or
 * null when no RequestArgs was given.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task2;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.request.RequestArgs;

public class TaskWrapper implements Marker2 {

    public RequestArgs requestArgs;

    public TaskWrapper(RequestArgs args) {
        this.requestArgs = args;
    }

    public Object[] getResults() {
        if (requestArgs != null)
            return requestArgs.args;

        return null;
    }

}
