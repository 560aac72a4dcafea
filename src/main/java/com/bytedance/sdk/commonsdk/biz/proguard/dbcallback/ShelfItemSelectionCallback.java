package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;

public class ShelfItemSelectionCallback extends
        com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.Callback2 {

    public final NovelShelfGroupActivity activity;
    public final BookShelfItemInfo itemInfo;

    public ShelfItemSelectionCallback(NovelShelfGroupActivity activity,
                                      BookShelfItemInfo itemInfo) {
        this.activity = activity;
        this.itemInfo = itemInfo;
    }

    @Override
    public void onResult(Object booleanObj) {
        // The global TTS check's answer; it must be a non-null Boolean, anything else fails on the
        // cast or the unboxing. With TTS the book plays from the shelf, otherwise it opens.
        boolean selected = (boolean) booleanObj;
        AbstractReaderData entry = com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao.getInstance()
                .getRecordByGid(itemInfo.mGid + "");
        // Both paths read entry fields, so a missing download record leaves nothing to play or
        // open.
        if (entry == null) {
            return;
        }
        if (selected) {
            com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser.startVoiceFromShelf(entry);
        } else {
            // The gid is made non-negative before the record lookup.
            entry.gid = Math.abs(entry.gid);
            if (entry instanceof com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem) {
                entry.filePath = com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager
                        .getInstance().getFilePathByGid(entry.gid);
                NovelShelfGroupActivity.openLocalBook(activity,
                        (com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem) entry);
            } else {
                NovelShelfGroupActivity.openOnlineBook(activity,
                        (com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo) entry);
            }
        }
    }
}
