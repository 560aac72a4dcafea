/*
 * Saves the builder's full bookmark list after an add. It builds the list, writes the bytes to
 * filePath plus .tmp and renames that file onto filePath. It then always posts message 2, so the
 * handler marks the store idle and starts the next queued task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 添加书签的存储任务
 */
public class BookmarkAddSaveTask implements Runnable {
    public final BookmarkStore store;

    public BookmarkAddSaveTask(BookmarkStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        File file = new File(store.filePath);
        File tmpFile = new File(store.filePath + ".tmp");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tmpFile);
            // build freezes the list, so any later edit copies it first.
            byte[] bytes = store.builder.build().toByteArray();
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
            tmpFile.renameTo(file);
        } catch (IOException e) {
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
            // 通知添加存储结束
            store.handler.obtainMessage(2).sendToTarget();
        }
    }


}
