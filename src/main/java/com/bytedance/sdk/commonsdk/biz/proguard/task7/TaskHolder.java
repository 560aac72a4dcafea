/*
 * Wraps a Chapter so it can be passed wherever a TaskMarker is expected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task7;

import ext.base.base.base.Chapter;

public class TaskHolder implements TaskMarker {
    public Chapter chapter;

    public TaskHolder(Chapter chapter) {
        this.chapter = chapter;
    }
}
