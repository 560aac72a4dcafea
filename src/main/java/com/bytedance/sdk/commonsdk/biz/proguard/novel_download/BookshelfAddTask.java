/*
 * Holds the data of one bookshelf prompt and, when the user jumps from it, dismisses pending
 * toasts, routes the stored link and reports a click. The constructor only copies the eight
 * values. In onJump, an empty url stops everything and a web link opens in the light browser. Any
 * other link either opens the bookshelf tab or goes to openExternalUrl, depending on status. The
 * click statistic is sent only when both url and pageId are non-empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel_download;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.BookshelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.JumpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils2;

import java.util.Map;

public final class BookshelfAddTask implements JumpCallback {
    public final String url;
    public final String status;
    public final String pageId;
    public final String bookId;
    public final String source;
    public final String channel;
    public final String referrer;
    public final Map params;

    public BookshelfAddTask(String opUrl, String status, String pageId, String bookId, String source, String channel, String referrer, Map params) {
        this.url = opUrl;
        this.status = status;
        this.pageId = pageId;
        this.bookId = bookId;
        this.source = source;
        this.channel = channel;
        this.referrer = referrer;
        this.params = params;
    }

    @Override
    public void onJump() {
        ToastUtils2.cancelToasts();
        // The in-page toast this jump came from goes too.
        BookshelfManager.cancel();

        // Returning here also skips the click statistic below, so an empty or null url reports
        // nothing even when pageId is set.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            NovelAdUtils.openInLightBrowser(url);
        } else {
            // 已成功加入书架时打开书架页
            if (TextUtils.equals(status, "已成功加入书架")) {
                // The url itself is ignored on this branch; only status decides that the bookshelf
                // tab opens.
                NovelHomeActivity.launch(AppHelper.getAppContext(), "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
            } else {
                NovelAdUtils.openExternalUrl(url);
            }
        }
        if (!TextUtils.isEmpty(pageId)) {
            NovelUtils.sendStatistic(pageId, "click", bookId, source, channel, referrer, params);
        }
    }
}
