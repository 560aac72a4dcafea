/*
 * Result callback that casts a successful result to CardInfo and forwards it with the stored flag
 * to NovelAdUtils.updateShelfItems; on failure it does nothing, exactly like ReaderState.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

public final class ShelfUpdateCallback implements ResultCallback {

    /**
     * Set once in the constructor and sent with every successful result.
     */
    public final boolean selected;

    public ShelfUpdateCallback(boolean z) {
        this.selected = z;
    }

    @Override
    public void onSuccess(Object obj) {
        NovelAdUtils.updateShelfItems((CardInfo) obj, selected);
    }

    @Override
    public void onFailure() {
    }
}
