/*
 * Contract for a single parameterless action run through execute.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public interface ActionCallback {
    /**
     * 执行动作
     */
    void execute();
}
