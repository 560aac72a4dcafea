/*
 * Takes a successful ChapterExtra result, asks the host to build a banner view from its operate
 * image and scheme, and posts a BannerTagAttachTask to the main thread to put that view into the
 * holder's item view. The AdViewHolder.keyOf key ties the duplicate check here to the tag that the
 * task sets. A failure at any step is logged and the banner is dropped, and calls to onError are
 * ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bannerad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.OperateAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import app.feed.holder.AdViewHolder;

public class OperateBannerHolder implements ResultCallback {
    public final AdViewHolder viewHolder;

    public OperateBannerHolder(AdViewHolder adViewHolder) {
        this.viewHolder = adViewHolder;
    }

    @Override
    public void onSuccess(Object obj) {
        ChapterExtra chapterExtra = (ChapterExtra) obj;
        // A null result, or one without operate info, changes nothing.
        if (chapterExtra != null) {
            OperateAdInfo operateAdInfo = chapterExtra.operateInfo;
            if (operateAdInfo == null) {
                return;
            }
            // If the item view already holds a child tagged with this key, return early so
            // repeated callbacks do not rebuild the same banner.
            if (AdViewHolder.hasChildWithTag(viewHolder, AdViewHolder.keyOf(viewHolder, operateAdInfo))) {
                ReaderLog.logDebugWithTag("AdViewHolder", "match top operate view");
                return;
            }
            Context context = viewHolder.itemView.getContext();
            String image = chapterExtra.operateInfo.image;
            String scheme = chapterExtra.operateInfo.scheme;
            JSONObject params = new JSONObject();
            View bannerView;
            try {
                params.put("image", image);
                params.put("scheme", scheme);
                params.put("hasCloseBtn", false);
                // The host builds the banner view from the JSON parameters
                bannerView = ReaderSession.get(context).readerCallback.createTipView("get_lite_reader_ad_banner_view", params.toString());
                // A view that still has a parent is detached first, because a view can have only
                // one parent and addView would throw.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            } catch (Exception e) {
                // Any exception from building the JSON or from the host call is treated as having
                // no view.
                ReaderLog.logDebugWithTag("OperateBannerViewProxy", "getBannerView" + e.getMessage());
                bannerView = null;
            }
            if (bannerView == null) {
                ReaderLog.logErrorWithTag("AdViewHolder", "getAdBannerView is null");
                return;
            }
            // The swap is posted to the main thread because view hierarchy changes must run there.
            MainThreadPoster.runOnMainThread(new BannerTagAttachTask(this, bannerView, chapterExtra));
        }
    }

    /**
     * Errors are ignored, so the item view keeps its current children.
     */
    @Override
    public void onError(int i, String str) {
    }
}
