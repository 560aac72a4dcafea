/*
 * Handles a tap on the add-to-shelf button. It reports the click first. If the book needs a gid
 * and has none, it hands off to a gid fetch through BookShelfCallback and stops there. Otherwise
 * it adds the book to the shelf and, when a bridge exists, sends a success event carrying the gid
 * and cid. It then sets the activity's shelf flag, updates the button and refreshes the shelf
 * state, in that order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.ReaderStat;

import org.json.JSONObject;

public class AddToShelfClickListener implements View.OnClickListener {

    public final LiteReaderActivity activity;

    public AddToShelfClickListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The click is reported before any check, so it is counted even when the add is deferred
        // or nothing happens.
        ReaderStat.reportClick(LiteReaderActivity.getBookInfo(activity), "addshelf");
        if (LiteReaderActivity.getBookInfo(activity) != null && LiteReaderActivity.getBookInfo(activity).requiresGid && TextUtils.isEmpty(LiteReaderActivity.getBookInfo(activity).gid)) {
            AdBridge adbridgeManager = LiteReaderActivity.getAdBridge(activity);
            if (adbridgeManager != null) {
                adbridgeManager.fetchBookGid(LiteReaderActivity.getBookInfo(activity), new BookShelfCallback(this, adbridgeManager));
                return;
            }
            // Without a bridge the missing gid cannot be fetched, so the click ends here with the
            // book not added.
            return;
        }
        LiteReaderActivity liteReaderActivity = activity;
        liteReaderActivity.addBookToShelf();
        AdBridge adbridgeManager2 = LiteReaderActivity.getAdBridge(activity);
        if (adbridgeManager2 != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                // If the book info is null, the event is still sent, with an empty JSON object.
                if (LiteReaderActivity.getBookInfo(activity) != null) {
                    jSONObject.put("gid", LiteReaderActivity.getBookInfo(activity).gid);
                    jSONObject.put("cid", LiteReaderActivity.getBookInfo(activity).cid);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            adbridgeManager2.sendEvent("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", jSONObject);
        }
        LiteReaderActivity.setInShelf(activity, true);
        LiteReaderActivity.updateShelfButton(activity);
        LiteReaderActivity.refreshShelfState(activity);
    }
}
