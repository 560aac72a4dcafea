/*
 * A Sink that pairs a DanmakuSender with the comment it was sending. DanmakuSender creates it when
 * it opens the login page and registers it for AbstractBookShelfItem results.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.danmaku;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public class LoginCallback implements Sink {
    public final DanmakuSender owner;
    public final String comment;

    public LoginCallback(DanmakuSender owner, String comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onResult(Object result) {
        // The result is cast to AbstractBookShelfItem, and a null result simply returns.
        AbstractBookShelfItem event = (AbstractBookShelfItem) result;
        if (event != null) {
            throw null;
        }
    }
}
