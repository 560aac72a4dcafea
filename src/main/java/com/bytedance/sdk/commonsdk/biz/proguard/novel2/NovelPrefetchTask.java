/*
 * Runnable that only calls NovelFileUtils.prefetch(); the NovelHomeActivity given to the
 * constructor is not stored, so the task keeps no reference to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelFileUtils;

public class NovelPrefetchTask implements Runnable {
    public NovelPrefetchTask(NovelHomeActivity novelHomeActivity) {
    }

    @Override // java.lang.Runnable
    public void run() {
        NovelFileUtils.prefetch();
    }
}
