/*
 * Turns the outcome of a bookshelf card request into messages for the handler returned by
 * NovelBookShelfTab.tliHmƙtliHmๆƙ(tab), so the tab reacts on that handler's thread. A card holding
 * at least one item, extra item or tag becomes message 1 carrying the card. A null or empty card,
 * or a failure, becomes message 2 with no payload.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class BookShelfCallback implements ResultCallback {
    public final NovelBookShelfTab tab;
    public final boolean forceRefresh;

    public BookShelfCallback(NovelBookShelfTab tab, boolean forceRefresh) {
        this.tab = tab;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onResult(Object param) {
        CardInfo card = (CardInfo) param;

        // The || operands combine left to right, so any one non-empty collection is enough. A card
        // whose items, extraItems and tags are all null or empty counts as empty.
        if (card != null && (((card.items != null) && (card.items.size() > 0)) || (card.extraItems != null) && (card.extraItems.size() > 0) || (card.tags != null && !card.tags.isEmpty()))) {
            NovelLog.logInfo("NovelBookShelfTab", card.toString());
            Message msg = new Message();
            msg.obj = card;
            msg.what = 1;
            // arg1 is 1 when the callback was built with forceRefresh true and 0 otherwise, so the
            // receiver can tell the two kinds of load apart.
            msg.arg1 = forceRefresh ? 1 : 0;
            NovelBookShelfTab.tliHmƙtliHmๆƙ(tab).sendMessage(msg);
            if (card.tags != null) {
                card.tags.size();
            }
            if (card.items != null) {
                card.items.size();
            }
            if (card.extraItems != null) {
                card.extraItems.size();
            }
        } else {
            NovelBookShelfTab.tliHmƙtliHmๆƙ(tab).obtainMessage(2).sendToTarget();
        }

        // Checked apart from the branch above, so extraInfo can be posted even after message 2. It
        // is posted as message 4 after 300 ms, unless the user is a member.
        if (card != null && card.extraInfo != null && !card.extraInfo.isVip) {
            Message msg = NovelBookShelfTab.tliHmƙtliHmๆƙ(tab).obtainMessage(4);
            msg.obj = card.extraInfo;
            msg.what = 4;
            NovelBookShelfTab.tliHmƙtliHmๆƙ(tab).sendMessageDelayed(msg, 300);
        }

    }

    @Override
    public void onFailure() {
        NovelBookShelfTab.tliHmƙtliHmๆƙ(tab).obtainMessage(2).sendToTarget();
    }
}
