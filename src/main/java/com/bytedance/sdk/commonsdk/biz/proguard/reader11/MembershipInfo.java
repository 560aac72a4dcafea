package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfItemData;

/**
 * The user's membership as the app last learned it: the no-ad model from the shelf info, the
 * shelf item the info came with, and the membership fields the reader reports.
 */
public class MembershipInfo {
    public AdModel adModel;
    public ShelfItemData shelfData;
    public String membership;
    public int membershipStatus;
    public int membershipType;
    public String membershipLevel;

    /** Takes the no-ad model of a new shelf info; null clears it. */
    public void setPayload(AdModel payload) {
        this.adModel = payload;
    }
}
