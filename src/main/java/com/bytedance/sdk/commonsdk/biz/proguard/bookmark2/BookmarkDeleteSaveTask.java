package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import reader.core.book.model.BookmarkList;

/**
 * 删除书签的存储任务
 */
public class BookmarkDeleteSaveTask implements Runnable {
    public final BookmarkStore store;

    public BookmarkDeleteSaveTask(BookmarkStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // Rewrites the whole file from the builder's current list. A failed write is ignored and
        // leaves the old file in place, but message 3 is always sent from finally so the handler
        // can start the next queued task.
        File file = new File(store.filePath);
        File tmpFile = new File(store.filePath + ".tmp");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tmpFile);
            BookmarkList bookmarkList = store.builder.build();
            byte[] bytes = bookmarkList.toByteArray();
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (!tmpFile.renameTo(file)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            tmpFile.delete();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
            // 通知删除存储结束
            store.handler.obtainMessage(3).sendToTarget();
        }
    }

}
