/*
 * Runnable that, when run, makes the ReaderManager singleton exit the reader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

public class InstanceLoader implements Runnable {
    public InstanceLoader(PagePrefetcher prefetcher) {
    }

    @Override
    public void run() {
        ReaderManager.getInstance().exitReader();
    }
}
