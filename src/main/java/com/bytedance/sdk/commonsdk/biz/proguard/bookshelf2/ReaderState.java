/*
 * Result callback that, on success, casts the result to CardInfo and passes it with the flag fixed
 * at construction to NovelAdUtils.updateShelfItems; failures are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

public final class ReaderState implements ResultCallback {

    public ReaderState(boolean z) {
        this.selected = z;
    }

    @Override
    public void onSuccess(Object obj) {
        // A result that is not a CardInfo throws ClassCastException here.
        NovelAdUtils.updateShelfItems((CardInfo) obj, selected);
    }

    @Override
    public void onFailure() {
        //NOOP
    }

    public final boolean selected;
}
