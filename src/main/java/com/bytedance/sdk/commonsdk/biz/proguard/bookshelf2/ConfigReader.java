/*
 * Counts the bookshelf items that qualify, and whenever the shelf is non-empty it also posts a
 * background ShelfSyncTask. Items loaded from ShelfManager are filtered, wrapped in
 * AppContextHolder with the later of their two times, sorted newest first by TimestampComparator,
 * copied into a second list and counted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class ConfigReader {
    public static Comparator<AppContextHolder> timestampComparator = new TimestampComparator();

    public static int countSyncCandidates(String tag) {
        List<BookShelfItemInfo> loadItems = ShelfManager.getInstance().loadItems(AppHelper.getAppContext());
        if (loadItems != null && !loadItems.isEmpty()) {
            // The task is posted before any filtering, so it runs whatever the resulting count is;
            // the tag and the value 3 are passed straight through to NovelUtils.postTask.
            NovelUtils.postTask(new ShelfSyncTask(tag), tag, 3);
        }

        List arrayList = new ArrayList();
        if (loadItems != null && !loadItems.isEmpty()) {
            Iterator<BookShelfItemInfo> it = loadItems.iterator();
            while (it.hasNext()) {
                BookShelfItemInfo next = it.next();
                if (next != null) {
                    boolean z = false;
                    String publicStatus;
                    // z2 is true only when extraJson holds a non-empty public_status other than
                    // "1", and such items are skipped; an item with no extraJson or no status is
                    // kept.
                    boolean z2 = !TextUtils.isEmpty(next.extraJson) && !TextUtils.isEmpty(publicStatus = NovelGuideUtils.getJsonString(next.extraJson, "public_status")) && !"1".equals(publicStatus);
                    if (!z2) {
                        // A negative gid excludes the item, so only items with gid of zero or more
                        // and selected set are kept.
                        if (next.mGid < 0) {
                            z = true;
                        }
                        if (!z && Boolean.valueOf(next.selected).booleanValue()) {
                            AppContextHolder appContextHolder = new AppContextHolder(null);

                            // The sort key is the later of the two times, e.g. timestamp 100 and
                            // updateTime 250 give 250.
                            appContextHolder.timestamp = Math.max(next.timestamp, next.updateTime);
                            arrayList.add(appContextHolder);
                        }
                    }
                }
            }
        }

        List arrayList2 = new ArrayList();
        if (!arrayList.isEmpty()) {
            // Every holder added above is non-null, so this copy keeps all of them in newest-first
            // order and the returned size equals the number of kept items.
            Collections.sort(arrayList, timestampComparator);
            int i = 0;
            while (i < arrayList.size()) {
                AppContextHolder appContextHolder2 = (AppContextHolder) arrayList.get(i);
                if (appContextHolder2 != null) {
                    arrayList2.add(appContextHolder2);
                }
                i++;
            }
        }

        return arrayList2.size();
    }
}
