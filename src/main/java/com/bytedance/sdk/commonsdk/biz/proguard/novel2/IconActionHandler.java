/*
 * Dispatches a reader top-bar menu item by its textRes code to NovelCommentManager. Codes 3 and 4
 * go to comment handling, code 5 to a member shelf refresh and code 6 to the reward path, which
 * uses the page source.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MenuItem;

import novel.reader.core.model.BookInfo;
import app.novel.shelf.NovelCommentManager;

/**
 * 阅读器顶部图标的处理器
 */
public class IconActionHandler implements TaskMarker {
    public final String source;
    public final NovelCommentManager handler;

    public IconActionHandler(NovelCommentManager readingHandler, String pageSource) {
        this.handler = readingHandler;
        this.source = pageSource;
    }

    public void handleIcon(MenuItem menuItem, Context ctx, BookInfo bookData) {
        // Any null argument makes the call do nothing.
        if(menuItem == null || ctx == null || bookData == null) {
            return;
        }
        int iconId = menuItem.textRes;
        // Codes 3 and 4 share the comment path. Any other code matches no case and does nothing.
        switch (iconId) {
            case 3:
            case 4:
                NovelCommentManager.dispatchComment(handler, menuItem, ctx, bookData);
                break;
            case 5:
                // 会员
                handler.refreshShelf("memberReaderTopIcon");
                break;
            case 6:
                // Only this branch uses the source given to the constructor.
                NovelCommentManager.dispatchReward(handler, source);
                break;
        }
    }
}
