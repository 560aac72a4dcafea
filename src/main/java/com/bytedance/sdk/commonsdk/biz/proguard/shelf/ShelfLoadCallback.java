/*
 * Result callback that passes a CardInfo's extraItems list to ShelfManager.notifyShelfList, along
 * with the stored ShelfEditMarker and mode. It passes null instead when the result is missing, its
 * list is missing or empty, or the request fails. A result of any other type throws
 * ClassCastException on the cast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public final class ShelfLoadCallback implements ResultCallback {
    public final Context context;
    public final ShelfEditMarker callback;
    public final int mode;

    public ShelfLoadCallback(Context context, ShelfEditMarker shelfEditMarker, int i) {
        this.context = context;
        this.callback = shelfEditMarker;
        this.mode = i;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onSuccess(Object result) {
        CardInfo cardInfo = (CardInfo) result;
        // A null result, a null list and an empty list all collapse to null, so notifyShelfList
        // receives either a non-empty list or null.
        if (cardInfo != null && cardInfo.extraItems != null && cardInfo.extraItems.size() > 0) {
            ShelfManager.notifyShelfList(cardInfo.extraItems, this.callback, this.mode);
        } else {
            ShelfManager.notifyShelfList(null, this.callback, this.mode);
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onError() {
        // Failure is reported exactly like an empty result, so the receiver cannot tell the two
        // apart.
        ShelfManager.notifyShelfList(null, this.callback, this.mode);
    }
}
