/*
 * Holds the payload, video id, author, color, font size and input dialog for one danmaku send, and
 * on send checks connectivity and then opens the login screen. It then registers a LoginCallback,
 * keyed by GlobalState.lock and AbstractBookShelfItem, which carries this sender and the comment
 * text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.danmaku;

import android.content.Intent;

import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.danmu.DanmuInputDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

import org.json.JSONObject;

public final class DanmakuSender {
    public final JSONObject payload;
    public final String videoId;
    public final String author;
    public final int color;
    public final int fontSize;
    public final DanmuInputDialog listener;

    /**
     * Returns early when there is no payload. When offline it shows a toast and returns, so no
     * login screen opens.
     */
    public void sendComment(String comment, boolean allowNoLogin) {
        if (this.payload == null) {
            return;
        }
        AppHelper.getAppContext();
        if (!NetworkUtils2.isNetworkConnected()) {
            NovelAdUtils.showMiddleToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
            return;
        }
        AppHelper.getAppContext();
        NovelUtils.isDisabled();
        // Open the login page and listen for its result event
        Intent intent = new Intent(AppHelper.getAppContext(), ReaderLoginActivity.class);
        // The extras tag this login request with code 1006 and a source label.
        intent.putExtra("LOGIN_REQUEST_CODE", 1006);
        intent.putExtra("LOGIN_SOURCE", "\u5f39\u5e55\u53d1\u9001\u573a\u666f");
        NetworkUtils2.startActivity(AppHelper.getAppContext(), intent);
        // Registered right after starting the activity, so the callback keeps this sender and the
        // comment.
        NovelUtils.putWithSink(GlobalState.lock, AbstractBookShelfItem.class, new LoginCallback(this, comment));
    }

    public DanmakuSender(JSONObject payload, String videoId, String author, int color, int fontSize, DanmuInputDialog listener) {
        this.payload = payload;
        this.videoId = videoId;
        this.author = author;
        this.color = color;
        this.fontSize = fontSize;
        this.listener = listener;
    }
}
