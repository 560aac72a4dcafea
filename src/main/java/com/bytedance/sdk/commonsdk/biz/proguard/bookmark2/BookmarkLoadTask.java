/*
 * Runs on a background thread. It reads the bookmark file, parses it as a BookmarkList and
 * publishes it as the store's snapshot, along with a builder made from it. An IOException leaves
 * both fields untouched.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import reader.core.book.model.BookmarkList;

/**
 * 加载书签的任务
 */
public class BookmarkLoadTask implements Runnable {

    public final BookmarkStore store;
    public final File file;

    public BookmarkLoadTask(BookmarkStore store, File file) {
        this.store = store;
        this.file = file;
    }

    @Override
    public void run() {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            store.snapshot = (BookmarkList) BookmarkList.PARSER
                    .parseFrom(fileInputStream);
            store.builder = store.snapshot.toBuilder();
        } catch (IOException e) {
        } finally {
            // Message 1 is posted whatever happened, so the handler always ends the load's
            // PROCESSING state.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
            }
            // 通知加载结束
            store.handler.obtainMessage(1).sendToTarget();
        }
    }
}
