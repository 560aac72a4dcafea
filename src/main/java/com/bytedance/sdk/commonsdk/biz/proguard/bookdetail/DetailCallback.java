package com.bytedance.sdk.commonsdk.biz.proguard.bookdetail;

/**
 * Has no methods. AddToShelfClickListener casts instances to DiscoveryNovelDetailActivity.ShelfAddedCallback.
 */
public interface DetailCallback {
}
