/*
 * Runnable that, when run, calls two methods on the given reader in order, but only if the reader
 * is non-null and its check method returns true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import org.geometerplus.android.fbreader.FBReader;

public final class ReaderRefreshTask implements Runnable {
    public final FBReader reader;

    public ReaderRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (this.reader != null && this.reader.wOgThǢwOgThമǢ()) {
            this.reader.JPZpOƧJPZpOɏƧ();
            this.reader.yA8LYƑyA8LỶƑ();
        }
    }
}
