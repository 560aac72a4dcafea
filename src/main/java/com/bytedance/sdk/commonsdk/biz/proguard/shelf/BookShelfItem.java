/*
 * Plain mutable holder for one bookshelf entry: title, name, subtitle and link strings, cover,
 * icon and thumbnail images, lastReadTime and timestamp, checked, hidden and pinned flags, plus a
 * badge, payload and shelfData object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdModel;

public class BookShelfItem {
    public ShelfMenuEntry badge;
    public boolean checked;
    public String coverUrl;
    public String filePath;
    public boolean hidden;
    public String iconUrl;
    public long lastReadTime;
    public String name;
    public AdModel payload;
    public boolean pinned;
    public ShelfItemData shelfData;
    public String subtitle;
    public String tabTag;
    public String thumbnail;
    public long timestamp;
    public String title;
    public String url;
}
