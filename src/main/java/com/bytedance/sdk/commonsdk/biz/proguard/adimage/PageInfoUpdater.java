/*
 * Runnable that applies a loaded AdData2 to the host view held by an AdLoadHandler: it stores the
 * model, builds the ad content from the model plus the config's url and slot url, caches the model
 * per chapter in AdPageManager, and then renders the ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.concurrent.ConcurrentHashMap;

public class PageInfoUpdater implements Runnable {

    public final AdLoadHandler owner;
    public final AdData2 adData;

    public PageInfoUpdater(AdLoadHandler owner, AdData2 adData) {
        this.owner = owner;
        this.adData = adData;
    }

    @Override
    public void run() {
        // The model must be set first because the bundle below reads it back. Missing config gives
        // a null slot url and landing url.
        ReaderAdHostView.setAdModel(owner.host, adData);
        ReaderAdHostView.setAdContent(owner.host, NovelAdUtils.buildAdBundle(ReaderAdHostView.getAdModel(owner.host),
                (ReaderAdHostView.getAdConfig(owner.host) != null) ? ReaderAdHostView.getAdConfig(owner.host).url : null
                , (ReaderAdHostView.getAdConfig(owner.host) != null) ? ReaderAdHostView.getAdConfig(owner.host).slotUrl : null));
        // A null or empty chapter id skips the chapter cache and the page id update; rendering
        // below still happens.
        if (!TextUtils.isEmpty(ReaderAdHostView.getChapterId(owner.host))) {
            AdPageManager pageCacheManager = AdPageManager.getInstance();
            String chapterId = ReaderAdHostView.getChapterId(owner.host);
            AdData2 adModel = ReaderAdHostView.getAdModel(owner.host);
            ConcurrentHashMap<String, AdData2> adModels = pageCacheManager.cache;
            // If the manager has no map the model is not cached; ConcurrentHashMap rejects null
            // values, so adData must be non-null here.
            if (adModels != null) {
                adModels.put(chapterId, adModel);
            }
            if (ReaderAdHostView.isIllegalMode(owner.host)) {
                // the current page id is assigned inside the log message
                NovelLog.logDebug("bannerals", "setCurPageId = "
                        + (AdPageManager.getInstance().curPageId = ReaderAdHostView.getChapterId(owner.host)));
            }
        }

        // Rendering comes last so it sees the model and content set above.
        ReaderAdHostView.renderAd(owner.host);
    }

}
