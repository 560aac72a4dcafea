/*
 * Opens a recommended book's detail screen and reports the click when the item is tapped, using
 * the launcher, book, chapter id and hijack flag fixed at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldetail;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;

import novel.base.lib.feed.ad.item.model.AdItem;

public class NovelDetailClickListener implements View.OnClickListener {
  public final NovelDetailLauncher launcher;
  public final AdItem adItem;
  public final String cid;
  public final boolean fromHijack;

  public NovelDetailClickListener(NovelDetailLauncher launcher, AdItem adItem, String cid, boolean fromHijack) {
    this.launcher = launcher;
    this.adItem = adItem;
    this.cid = cid;
    this.fromHijack = fromHijack;
  }

  @Override
  public void onClick(View v) {
    // Returns before both steps when CommonUtils.isRapidClick(1000) is true, so a repeated tap
    // opens nothing and reports nothing.
    if (CommonUtils.isRapidClick(1000)) return;
    NovelDetailLauncher.openDetail(launcher, adItem);
    NovelDetailLauncher.track(launcher, "click", cid, fromHijack);
  }
}
