/*
 * Holds a single public, mutable taskId string and nothing else.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public class TaskBase {

    public String taskId;

}
