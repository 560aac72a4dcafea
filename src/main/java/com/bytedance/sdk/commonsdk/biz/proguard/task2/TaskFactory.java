/*
 * Abstract step body: wrap takes a TaskWrapper and returns one, and TaskBuilder hands each
 * instance to a TaskRequest.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task2;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public abstract class TaskFactory implements Marker2 {

    public abstract TaskWrapper wrap(TaskWrapper args) ;

}
