package com.bytedance.sdk.commonsdk.biz.proguard.textformat;

/**
 * Text helper slot the shelf tab keeps for its titles; the tab holds the reference only.
 */
public class ShelfTextHelper {
}
