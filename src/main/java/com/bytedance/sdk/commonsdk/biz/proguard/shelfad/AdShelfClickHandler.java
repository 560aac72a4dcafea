/*
 * Routes a shelf ad click. With the ad view's otherMsgListener flag set, the click goes to the ad
 * view's onClick; otherwise it goes to a non-null item view with the info type, and a null item
 * view drops it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfad;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelAdShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfADView;

import app.reader.ad.stats.click.type.InfoType;

public class AdShelfClickHandler {
    public final AbsNovelBookShelfADView adView;

    public AdShelfClickHandler(AbsNovelBookShelfADView adView) {
        this.adView = adView;
    }

    public void handleClick(AbsNovelAdShelfItemView itemView, InfoType type) {
        if (adView.otherMsgListener) {
            adView.onClick(adView);
        } else if (itemView != null) {
            itemView.libdynamic(type);
        }
    }
}
