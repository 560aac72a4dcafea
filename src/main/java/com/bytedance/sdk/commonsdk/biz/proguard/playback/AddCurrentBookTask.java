/*
 * Pushes the book that ReaderManager currently holds, plus its "-1" companion record, to bookshelf
 * sync. Both records come from BookRecordStore and go into one list, which is handed to a
 * NovelShelfSyncTask wired to a BookShelfSync list callback. A successful start bumps
 * BookShelfSync.pendingCount. If the task does not start, the same list is written to
 * ShelfCacheHolder instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.record.BookRecordStore;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.NovelShelfSyncTask;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.ArrayList;
import java.util.List;

import novel.reader.core.model.BookInfo;

public class AddCurrentBookTask implements Runnable {
    /**
     * The controller argument is not kept; run depends only on singletons.
     */
    public AddCurrentBookTask(ReaderVoiceController controller) {
    }

    @Override
    public void run() {
        BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
        // With no current book, nothing is synced or cached.
        if (bookInfo != null) {
            List<AbstractReaderData> arrayList = new ArrayList<>();
            arrayList.add(BookRecordStore.getInstance().getBookById(bookInfo.bookId));
            String childBookId = TextHelper.concatTwo(bookInfo.bookId, "-1");
            // The companion id is built by TextHelper.concatTwo from the book id and "-1". Results
            // are added without a null check, so the list always has two entries at this point.
            arrayList.add(BookRecordStore.getInstance().getBookById(childBookId));
            if (arrayList.size() > 0) {
                ResultCallback<String> listCallback = BookShelfSync.createListCallback(arrayList, true);
                boolean executed;
                if (!arrayList.isEmpty()) {
                    NovelShelfSyncTask syncTask = new NovelShelfSyncTask(arrayList, "", true);
                    syncTask.callback = listCallback;
                    executed = syncTask.execute();
                    if (executed) {
                        BookShelfSync.pendingCount++;
                    }
                } else {
                    executed = false;
                }
                // Cache the books locally when the sync request was not started
                if (!executed) {
                    ShelfCacheHolder.INSTANCE.saveItems(arrayList);
                }
            }
        }
    }
}
