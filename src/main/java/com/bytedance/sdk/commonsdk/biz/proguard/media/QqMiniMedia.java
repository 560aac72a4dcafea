/*
 * Holds a ListCallback passed in at construction and marks itself as a ShelfEditMarker, adding no
 * behaviour of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.media;

import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.StatsFacade.ListCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfEditMarker;

public final class QqMiniMedia implements ShelfEditMarker {
    public final ListCallback delegate;

    public QqMiniMedia(ListCallback listCallback) {
        this.delegate = listCallback;
    }
}
