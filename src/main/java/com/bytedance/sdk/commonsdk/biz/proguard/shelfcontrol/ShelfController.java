package com.bytedance.sdk.commonsdk.biz.proguard.shelfcontrol;

/**
 * Controller slot the shelf tab keeps for its shelf view; the tab holds the reference only.
 */
public class ShelfController {
}
