package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import reader.chapter.model.RewardAdData;
import novel.ad.report.stat.event.type.ReportScene;

/**
 * @description 管理onAttachedToWindow和onDetachedFromWindow
 */
public class BannerAttachListener2 implements View.OnAttachStateChangeListener {
    public final ReaderAdHostView owner;
    public final RewardAdData rewardAdData;

    public BannerAttachListener2(ReaderAdHostView owner, RewardAdData rewardAdData) {
        this.owner = owner;
        this.rewardAdData = rewardAdData;
    }

    /**
     * Called when the view is attached to a window.
     *
     * @param v The view that was attached
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        // State is reset and theme listening started before the ad event is dispatched and the
        // theme is applied.
        owner.resetAdState();
        ReaderAdHostView.startThemeListening(owner);

        ReaderAdHostView.dispatchAdEvent(owner, rewardAdData);

        owner.refreshAdTheme(NightModeHelper.isNightMode());
        ReaderAdHostView.callListenRewardNotComplete(owner);

        // Entrance event and show stat fire only outside illegal mode, and getAdContent(owner)
        // and its primary material must be non-null here or the style lookup throws.
        if (!ReaderAdHostView.isIllegalMode(owner)) {
            AdEventDispatcher.dispatchEvent(ReportScene.ENTRANCE, ReaderAdHostView.getAdContent(owner).primaryData.config.style);
            NovelUtils.reportEvent(AdUtils.getReadModeTag(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }
    }

    /**
     * Called when the view is detached from a window.
     *
     * @param v The view that was detached
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detach drops the theme-change tag, the owner and the shared eventKey; the next attach
        // starts theme listening again.
        CacheFactory.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        CacheFactory.getInstance().unregister(owner);
        CacheFactory.getInstance().unregister(ReaderAdHostView.eventKey);
    }
}
