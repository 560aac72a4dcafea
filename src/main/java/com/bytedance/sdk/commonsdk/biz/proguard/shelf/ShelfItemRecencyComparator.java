/*
 * Sorts OnlineBookInfo entries in descending order of a key, which is the larger of createTime and
 * fileSize. A null entry is keyed as 0, so it sorts after any entry whose key is positive.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;

import java.util.Comparator;

public final class ShelfItemRecencyComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object a, Object b) {
        BaseTaskBean taskA = (OnlineBookInfo) a;
        BaseTaskBean taskB = (OnlineBookInfo) b;
        long ka = 0;
        long kb = 0;
        if (taskA != null) {
            // For example, createTime 50 and fileSize 80 give key 80, which sorts ahead of an
            // entry keyed 60.
            ka = Math.max(taskA.createTime, taskA.fileSize);
        }
        if (taskB != null) {
            kb = Math.max(taskB.createTime, taskB.fileSize);
        }
        if (ka > kb) {
            return -1;
        }
        return ka < kb ? 1 : 0;
    }
}
