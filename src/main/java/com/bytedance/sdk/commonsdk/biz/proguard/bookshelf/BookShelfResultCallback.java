/*
 * Receives the result of a global listen-aloud check for a tapped shelf book, then either starts
 * listening from the shelf or opens the book. The book's record is looked up in the download store
 * by its gid. A VideoItem record gets its file path from ShelfManager and opens as a local book;
 * any other record is handled as an online book.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.Callback2;

/**
 * 书架书籍点击后的全局听书检查回调
 * 支持全局听书时从书架开始听书，否则打开书籍
 */
public class BookShelfResultCallback extends Callback2 {
    
    public final NovelBookShelfTab bookShelfTab;
    public final BookShelfItemInfo payload;
    
    public BookShelfResultCallback(NovelBookShelfTab bookShelfTab, BookShelfItemInfo payload) {
        this.bookShelfTab = bookShelfTab;
        this.payload = payload;
    }
    
    @Override
    public void onResult(Object data0) {
        // The result is expected to be a Boolean, and true selects listening.
        Boolean ttsSupported = (Boolean) data0;
        
        // 1. 根据 gid 获取书籍信息
        AbstractReaderData info = BookDownloadDao.getInstance().getRecordByGid(payload.mGid + "");
        
        // 2. 支持全局听书时从书架开始听书
        if (ttsSupported) {
            AnimationParser.startVoiceFromShelf(info);
        } else {
            // The id is made non-negative before it is used, for example -42 becomes 42, and that
            // value is the key for the file path lookup below.
            info.id = Math.abs(info.id);
            if (info instanceof VideoItem) {
               
                info.filePath =  ShelfManager.getInstance().getFilePathByGid(info.id);
                bookShelfTab.openLocalBook((VideoItem) info);
                
            } else {
                // Any record that is not a VideoItem is cast to OnlineBookInfo.
                OnlineBookInfo onlineBookInfo = (OnlineBookInfo) info;
                NovelBookShelfTab.accessHandleBookItem(bookShelfTab, onlineBookInfo);
            }
        }
    }
}
