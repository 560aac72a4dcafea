/*
 * Deletes one book's offline data when run: the directory path comes from getOfflineDataPath for
 * the stored gid and is passed to NovelOfflineUtils.deleteRecursively.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import java.io.File;

public final class DeleteBookCacheRunnable implements Runnable {
    public final long gid;

    public DeleteBookCacheRunnable(long gid) {
        this.gid = gid;
    }

    @Override
    public void run() {
        String offlinePath = NovelOfflineUtils.getOfflineDataPath(gid);
        File offlineDir = new File(offlinePath);
        NovelOfflineUtils.deleteRecursively(offlineDir);
    }
}
