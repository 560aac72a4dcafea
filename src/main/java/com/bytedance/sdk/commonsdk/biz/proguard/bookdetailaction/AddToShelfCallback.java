/*
 * Decides how the book detail shelf button is labeled. When a result arrives, it looks up the
 * slot's appName as a numeric id in the reader session's bridge. It then writes the matching label
 * ("去书架", go to shelf, or "加入书架", add to shelf) and the required flag into the slot's
 * splashDetail, and rebinds the view with the updated slot.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction;

import android.text.TextUtils;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkServiceStub;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 书架状态处理：决定按钮文字"加入书架"/"去书架"
 */
public class AddToShelfCallback implements Sink {
    public final NovelBookDetailAddToShelfViewLarge addToShelfView;
    public final AdSlotConfig adPage;

    public AddToShelfCallback(NovelBookDetailAddToShelfViewLarge addToShelfView, AdSlotConfig adPage) {
        this.addToShelfView = addToShelfView;
        this.adPage = adPage;
    }

    @Override
    public void onResult(Object result) {
        SdkServiceStub service = (SdkServiceStub) result;
        // Nothing is written or rebound if the slot or its splashDetail is missing, and an empty
        // appName also leaves the view untouched.
        if (adPage == null || adPage.splashDetail == null) return;
        String appName = adPage.splashDetail.appName;
        if (!TextUtils.isEmpty(appName)) {
            // Defaults to shelved, so when the session has no bridge the button shows "去书架" with
            // required set to true.
            boolean inShelf = true;
            AdBridge bridge = ReaderSession.getInstance(AppHelper.getAppContext()).readerCallback;
            if (!TextUtils.isEmpty(appName) && bridge != null) {
                inShelf = bridge.contains(NovelUtility.parseLongSafe(appName));
            }
            if (inShelf) {
                adPage.splashDetail.token = "去书架";
                adPage.splashDetail.required = true;
            } else {
                adPage.splashDetail.token = "加入书架";
                adPage.splashDetail.required = false;
            }
            // Runs after token and required are set, so the view renders the newly chosen state.
            addToShelfView.bindData(adPage);
        }
    }
}
