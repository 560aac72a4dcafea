/*
 * Handles the reply to an add-to-shelf request. Once the host returns a novel id, it stores the id
 * on the activity's book and book info and refreshes the shelf state. It then sends a success
 * event through the bridge when one is set, and finally marks the book as shelved and updates the
 * button and change listeners. Status messages are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

import org.json.JSONObject;

public class BookShelfCallback implements ChapterCallback {
    public final AdBridge callback;
    public final AddToShelfClickListener owner;

    public BookShelfCallback(AddToShelfClickListener addToShelfClickListener, AdBridge adBridge) {
        this.owner = addToShelfClickListener;
        this.callback = adBridge;
    }

    @Override
    public void onStatus(String str) {
    }

    @Override
    public void onNovelIdReceived(String str) {
        // A null or empty id changes no state and sends no event.
        if (!TextUtils.isEmpty(str)) {
            LiteReaderActivity.getBook(this.owner.activity).setNovelId(str);
            LiteReaderActivity.getBookInfo(this.owner.activity).bookId = str;
            LiteReaderActivity.onNovelIdUpdated(this.owner.activity);
            this.owner.activity.updateShelfState();
            if (this.callback != null) {
                JSONObject jSONObject = new JSONObject();
                // If book info is missing or a put fails, the event is still sent with an empty or
                // partial object.
                try {
                    if (LiteReaderActivity.getBookInfo(this.owner.activity) != null) {
                        jSONObject.put("gid", LiteReaderActivity.getBookInfo(this.owner.activity).bookId);
                        jSONObject.put("cid", LiteReaderActivity.getBookInfo(this.owner.activity).chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.callback.sendEvent("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", jSONObject);
            }
            LiteReaderActivity.setAddedToShelf(this.owner.activity, true);
            LiteReaderActivity.updateShelfButton(this.owner.activity);
            LiteReaderActivity.notifyShelfChanged(this.owner.activity);
        }
    }
}
