/*
 * Click handler that routes by payState. A not-logged-in state opens ReaderLoginActivity. A
 * not-paid state opens NovelPayActivity with a buy URL built from the book and pay info. Any other
 * state does nothing. Both launches start from the stored context with FLAG_ACTIVITY_NEW_TASK.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;
import novel.sdk.core.url.UrlBuilder;

/**
 * 点击购买监听器
 */
public class NovelPayClickListener implements View.OnClickListener {

    public final Context context;
    public final BookInfo bookInfo;
    public final TaskStatus payState;
    public final TaskInfo payInfo;

    public NovelPayClickListener(NovelCoreReaderManagerCallbackImpl callback, 
            TaskStatus readPayState, Context context, TaskInfo payInfo, BookInfo bookInfo) {
        this.payState = readPayState;
        this.context = context;
        this.payInfo = payInfo;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(View view) {
        if (payState == TaskStatus.STATUS_NOT_LOGIN) {
            Intent intent = new Intent(context, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (payState == TaskStatus.STATUS_NOT_PAY) {
            String downloadSource = "";
            // The download source prefers the cid query parameter of payInfo.label and falls back
            // to payInfo.info.appName. It stays empty when payInfo is null.
            if (payInfo != null) {
                downloadSource = NovelUtility.getQueryParam(payInfo.label, "cid");
                if (TextUtils.isEmpty(downloadSource) && payInfo.info != null) {
                    downloadSource = payInfo.info.appName;
                }
            }
            // bookInfo must be non-null here. bookUrl becomes "0" when the id is not positive or
            // the stored URL is empty, so the pay parameters always get a value.
            long bookId = NovelUtility.parseLongSafe(bookInfo.bookId);
            String bookUrl = "0";
            if (bookId > 0) {
                bookUrl = BookDownloadDao.getInstance().getBookUrl(bookId);
            }
            if (TextUtils.isEmpty(bookUrl)) {
                bookUrl = "0";
            }
            
            Intent intent = new Intent(context, NovelPayActivity.class);
            // The base API URL gets "&type=buy" appended. UrlBuilder then adds the encoded book
            // id, source, "reader" and book url as the data parameter.
            String str = String.format("%s&type=buy", NetworkUtils2.getApiUrl());
            String encodePayParams = NovelUtility.encodePayParams(String.valueOf(bookInfo.bookId), 
                    downloadSource, "reader", "", "", bookUrl);
            
            intent.putExtra("bdsb_light_start_url", UrlBuilder.getInstance().build(str, "data", encodePayParams));
            intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
            intent.putExtra("bdsb_append_param", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
