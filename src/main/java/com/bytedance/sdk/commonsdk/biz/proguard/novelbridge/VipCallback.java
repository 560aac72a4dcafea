/*
 * Handles a VIP result for the owner. It records the callback name in default shared preferences,
 * empties the static book-state map in NovelDownloadDataManager, posts an SdkComponentBase2 event,
 * marks AppHolder ready and turns auto-buy on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentBase2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;

import java.util.HashMap;

public class VipCallback implements ResultCallback {
    public final String callbackName;
    public final ChapterInfo owner;

    public VipCallback(ChapterInfo owner, String callbackName) {
        this.owner = owner;
        this.callbackName = callbackName;
    }

    @Override
    public void onResult(Object result) {
        String value = (String) result;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.getContext()).edit();
        editor.putString("key_vip_callback_name", this.callbackName);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process see the new name.
        editor.apply();
        HashMap<String, AdResponse> bookStates = NovelDownloadDataManager.bookStates;
        // The map is static and may be null, so it is only cleared when it exists.
        if (bookStates != null) {
            bookStates.clear();
        }
        NovelUtils.postEvent(new SdkComponentBase2());
        AppHolder.INSTANCE.setReady(true);
        PurchaseDialogHost.getInstance().setAutoBuy(true);
    }
}
