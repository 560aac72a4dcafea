package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import java.util.List;

import novel.shelf.vip.pay.popup.config.model.PayPopUpInfo;

/**
 * There is no parsing here, so every field stays null until assigned.
 */
public class CardInfo {
    public String title;
    public PayPopUpInfo extraInfo;
    public List<OnlineBookInfo> items;
    public List<OnlineBookInfo> extraItems;
    public List<String> tags;
}
