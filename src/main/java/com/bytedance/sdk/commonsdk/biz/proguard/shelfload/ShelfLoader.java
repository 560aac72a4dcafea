package com.bytedance.sdk.commonsdk.biz.proguard.shelfload;

/**
 * Loader slot the shelf tab keeps for its shelf data; the tab holds the reference only.
 */
public class ShelfLoader {
}
