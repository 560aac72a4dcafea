package com.bytedance.sdk.commonsdk.biz.proguard.shelfmenu;

/**
 * Menu slot the shelf tab keeps for its more-menu; the tab holds the reference only.
 */
public class ShelfMenu {
}
