/*
 * Mutable holder for one public int count, typed as a TaskMarker.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

public class CountHolder implements TaskMarker {

    public int count;

    public CountHolder(int count) {
        this.count = count;
    }

}
