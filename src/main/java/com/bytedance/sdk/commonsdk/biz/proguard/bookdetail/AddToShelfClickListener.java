/*
 * Handles the add-to-shelf button on the book detail page, both when it is shown and when it is
 * clicked, using the splashDetail part of an AdSlotConfig. A click is reported first. It then
 * either launches NovelHomeActivity on its BOOKSHELF tab, or builds a BookInfo from splashDetail,
 * passes it to AnimationParser.saveReadRecord, shows the add-to-shelf success dialog, posts an
 * SdkServiceStub event and notifies the callback. A show parses appName as a numeric id, checks
 * NovelShelfManager and reports with the label that matches.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookdetail;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkServiceStub;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookShelfDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import app.novel.shelf.NovelShelfManager;
import novel.reader.core.model.BookInfo;

public class AddToShelfClickListener implements NovelBookDetailAddToShelfViewLarge.ShelfActionListener {

    /**
     * Optional: when it is null, nothing is notified after a book is added. It is public, so it
     * can be replaced after construction.
     */
    public DetailCallback callback;

    public AddToShelfClickListener(DetailCallback detailCallback) {
        callback = detailCallback;
    }

    @Override
    public void onAddToShelfClick(AdSlotConfig adSlotInfo) {
        // The key is this class's hash code, so every instance shares one 500 ms repeat-click
        // window.
        if (ClickUtils.isFastDoubleClick(getClass().hashCode(), 500L)) {
            return;
        }
        // A click with no splashDetail or with an empty appName is ignored entirely and sends no
        // report.
        if (adSlotInfo != null && adSlotInfo.splashDetail != null && !TextUtils.isEmpty(adSlotInfo.splashDetail.appName)) {
            // The label follows splashDetail.required, not the real shelf state that the show
            // callback checks.
            NovelUtils.reportAdEvent(adSlotInfo.splashDetail.packageName, "click", "detail", adSlotInfo.splashDetail.required ? "detail_goToShelf" : "detail_add", adSlotInfo.appId, adSlotInfo.splashDetail.appName, adSlotInfo.isTest, adSlotInfo.slotId);
            String intoStartPage = adSlotInfo.appId;
            // True unless appId is one of the four feed values. For example, appId "search" or an
            // empty appId gives true, and "feedtabnovel" gives false. Only the success dialog
            // reads it.
            boolean recommendToRecommend = TextUtils.isEmpty(intoStartPage) || !("feedtabnovel".equals(intoStartPage) || "feednovelna_shelf".equals(intoStartPage) || "feednovelna_top".equals(intoStartPage) || "feednovelna_tuijian".equals(intoStartPage));
            if (adSlotInfo.splashDetail.required) {
                // 跳转书架
                NovelHomeActivity.launch(AppHelper.getAppContext(), "detail", NovelHomeActivity.HomeTab.BOOKSHELF);
            } else {
                //添加书架
                BookInfo bookInfo = new BookInfo();
                bookInfo.bookId = adSlotInfo.splashDetail.appName;
                bookInfo.bookName = adSlotInfo.splashDetail.description;
                bookInfo.extraInfo = TextHelper.appendIntString(new StringBuilder(), adSlotInfo.splashDetail.sdkVersion, "");
                // The second argument is 2 when slotId is non-empty and not "1", otherwise 1. So
                // slotId "3" gives 2, and null or "1" gives 1.
                AnimationParser.saveReadRecord(bookInfo, (!TextUtils.isEmpty(adSlotInfo.slotId) && !"1".equals(adSlotInfo.slotId)) ? 2 : 1);
                BookShelfDialogHelper.showAddToShelfSuccessDialog(recommendToRecommend);
                NovelUtils.postEvent(new SdkServiceStub());
                // Read into a local before the null check. A non-null callback must be a
                // DiscoveryNovelDetailActivity.ShelfAddedCallback, or the cast throws ClassCastException.
                DetailCallback detailCallback = callback;
                if (detailCallback != null) {
                    ((DiscoveryNovelDetailActivity.ShelfAddedCallback) detailCallback).onBookAdded();
                }
            }
        }
    }

    @Override
    public void onAddToShelfShow(AdSlotConfig adSlotInfo1) {
        //检测是否在书架
        if (adSlotInfo1 != null && adSlotInfo1.splashDetail != null) {
            // Stays 0 when appName is empty or is not a number. For example, "abc" throws
            // NumberFormatException, which is logged, and shelf state is then looked up for id 0.
            long nid = 0;
            if (!TextUtils.isEmpty(adSlotInfo1.splashDetail.appName)) {
                try {
                    nid = Long.valueOf(adSlotInfo1.splashDetail.appName);
                } catch (Exception e) {
                    NovelLog.printStackTrace(e);
                }
            }
            boolean onShelf = NovelShelfManager.getInstance(AppHelper.getAppContext()).isOnShelf(nid);
            NovelUtils.reportAdEvent(adSlotInfo1.splashDetail.packageName, "show", "detail", onShelf ? "detail_goToShelf" : "detail_add", adSlotInfo1.appId, adSlotInfo1.splashDetail.appName, adSlotInfo1.isTest, adSlotInfo1.slotId);
        }
    }

}
