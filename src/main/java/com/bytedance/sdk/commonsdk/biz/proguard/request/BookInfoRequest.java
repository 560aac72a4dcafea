package com.bytedance.sdk.commonsdk.biz.proguard.request;

import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BuyNovelTask;

/**
 * The whole-book purchase of the pay panel (PurchaseDialogHost.fetchBookInfo: the purchase kind
 * that is not a chapter buy, and its retry): the "buy" request for every chapter of the book
 * (type "all") paid from the beans ("source":"buy"); the answer is the order's NovelBuyInfo.
 * No chapter is named; -1 leaves the book's auto-buy setting as it is.
 */
public class BookInfoRequest extends BuyNovelTask {

    public BookInfoRequest(long gid) {
        super(gid, null, "buy", "all", 0, -1);
    }
}
