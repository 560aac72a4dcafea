/*
 * Runnable that hands a non-null ad slot to the owner's detail activity for display as a banner; a
 * null slot is skipped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;

public class ShowResultTask implements Runnable {
    public final ChapterInfo owner;
    public final AdSlotConfig slot;

    public ShowResultTask(ChapterInfo owner, AdSlotConfig slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void run() {
        // The cast needs the owner's context to be a DiscoveryNovelDetailActivity when run()
        // executes.
        if (this.slot != null) {
            ((DiscoveryNovelDetailActivity) this.owner.getContext()).showBannerSlot(this.slot);
        }

    }
}
