/*
 * Copies the payload of a loaded BookShelfItem into the shared AppHolder membership info. A null
 * item or a failed load leaves it unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.BookShelfItem;

public class ShelfItemCallback implements LoadCallback {
    @Override
    public void onSuccess(Object o) {
        BookShelfItem item = (BookShelfItem) o;
        if (item != null) {
            AppHolder.membershipInfo.setPayload(item.payload);
        }
    }

    public ShelfItemCallback(PayPreviewHelper manager) {
    }

    /**
     * A failed load does nothing here.
     */
    @Override
    public void onFail() {

    }
}
