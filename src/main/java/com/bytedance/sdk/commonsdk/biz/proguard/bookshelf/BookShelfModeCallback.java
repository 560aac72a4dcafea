/*
 * On each result, reads the saved shelf display mode from the NOVEL_SP_BOOK_SHELF preferences and
 * applies it to the shelf tab when the tab's data manager exists. When the tab's context is a
 * NovelHomeActivity, it also scrolls that activity to the shelf list's current vertical offset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponent;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;

public class BookShelfModeCallback implements Sink{

    public BookShelfModeCallback(NovelBookShelfTab shelfTab) {
        this.shelfTab = shelfTab;
    }

    public final NovelBookShelfTab shelfTab;
    @Override
    public void onResult(Object obj) {
        // The result must be an SdkComponent, or the cast throws ClassCastException before any
        // other step runs.
        SdkComponent sdkComponent = (SdkComponent) obj;
        SharedPreferences preferences = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").preferences;
        // Mode 2 is used both when the preferences object is null and when key_book_shelf_mode is
        // unset.
        int i = 2;
        if (preferences != null) {
            i = preferences.getInt("key_book_shelf_mode", 2);
        }
        // The mode is applied once the shelf's layout controller exists.
        if (NovelBookShelfTab.getDataManager(shelfTab) != null) {
            shelfTab.setShelfMode(i);
        }
        Context context = shelfTab.getContext();
        if (context instanceof NovelHomeActivity) {
            ((NovelHomeActivity) context).scrollToOffset(NovelBookShelfTab.getShelfRecyclerView(shelfTab).computeVerticalScrollOffset(), true);
        }
    }
}
