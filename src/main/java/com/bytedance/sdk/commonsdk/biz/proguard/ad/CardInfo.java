/*
 * Plain holder for a card's title, economic extra info, main and extra book lists, and tags. It
 * has no logic, and every field starts null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import java.util.List;

import novel.sdk.reader.shelf.economic.data.model.EconomicData;

public class CardInfo {
    public String title;
    public EconomicData extraInfo;
    public List<OnlineBookInfo> items;
    public List<OnlineBookInfo> extraItems;
    public List<String> tags;
}
