/*
 * Runnable posted by ConfigReader that works out two flags and starts a server shelf sync. It
 * collects the download records of contentType 1 and sets the first flag when none remain apart
 * from the pending guide book, unless a preset novel exists. It sets the second flag when the
 * stored shelf string is empty. Both flags and the tag go to BookShelfSync.syncWithServer, and the
 * second flag also goes to both callbacks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideFloatView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;

import java.util.ArrayList;

public final class ShelfSyncTask implements Runnable {
    public ShelfSyncTask(String str) {
        this.tag = str;
    }

    @Override
    public void run() {
        String str = this.tag;
        // The for-each below throws NullPointerException if getAllRecords returns null.
        ArrayList<OnlineBookInfo> allRecords = BookDownloadDao.getInstance().getAllRecords();
        ArrayList arrayList = new ArrayList();
        for (OnlineBookInfo next : allRecords) {
            if (next.contentType == 1) {
                arrayList.add(next);
            }
        }
        boolean z = false;
        // The flag is set when there is no contentType 1 record. It is also set when the only such
        // record is the pending book, and only while guideBookId is positive.
        if (arrayList.size() == 0 || (arrayList.size() == 1 && GuideFloatView.guideBookId > 0 && GuideFloatView.guideBookId == ((OnlineBookInfo) arrayList.get(0)).bookId)) {
            z = true;
        }
        // A preset novel overrides the first flag, so the flag is never set when
        // NovelPrefs.hasPresetNovel returns true.
        if (z && NovelPrefs.hasPresetNovel()) {
            z = false;
        }
        // True when the NOVEL_SP_BOOK_SHELF prefs have no value, or an empty one, under the key
        // from NovelUtils.getShelfKey.
        boolean z2 = TextUtils.isEmpty(SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").getString(NovelUtils.getShelfKey(), ""));
        // The same z2 goes to both ReaderState and ShelfUpdateCallback, so whichever one gets the
        // result updates the shelf items with that flag.
        BookShelfSync.syncWithServer(AppHelper.getAppContext(), new ReaderState(z2), new ShelfUpdateCallback(z2), z, z2, str);
    }

    public final String tag;
}
