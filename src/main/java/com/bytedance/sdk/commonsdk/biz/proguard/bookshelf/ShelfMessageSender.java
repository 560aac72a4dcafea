/*
 * Relays the outcome of a card request to the shelf tab's download handler as messages. Success
 * sends what 1 with arg1 1 and the card as payload; failure sends what 2 with no payload.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public class ShelfMessageSender implements ResultCallback<CardInfo> {
    public final NovelBookShelfTab shelfTab;

    public ShelfMessageSender(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onSuccess(CardInfo cardInfo) {
        // The card travels in obj, so the handler receives the same CardInfo reference, null
        // included.
        Message message = new Message();
        message.obj = cardInfo;
        message.what = 1;
        message.arg1 = 1;
        NovelBookShelfTab.getDownloadHandler(this.shelfTab).sendMessage(message);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onFailure() {
        NovelBookShelfTab.getDownloadHandler(this.shelfTab).obtainMessage(2).sendToTarget();
    }
}
