package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.SplashApi;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;

import novel.reader.core.model.BookInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The actions of the novel scheme module. openReader
 * (scheme://novel/openReader?action=openReader&param={"gid","name","author","free","image"})
 * opens the reader on the book; other actions answer 302 (unknown action).
 */
public class NovelHijackHandler implements SplashApi {
    public static final String TAG = "NovelHijackHandler";
    /** The follow request waiting for the pirated-site dialog: sent once the user keeps the book. */
    public static FollowRequest sPendingDialog;
    public static final String READER_ACTION = "com.baidu.searchbox.reader.action.VIEW";
    /** The reader screen, named so that the scheme layer does not load the reader's classes. */
    public static final String READER_ACTIVITY = "org.geometerplus.android.fbreader.FBReader";

    @Override
    public boolean handleAction(Context context, ChapterInfoWrapper record, NovelSource source) {
        UriRequest request = record == null ? null : record.request;
        if (request == null) {
            return false;
        }
        String action = request.getQueryParam("action");
        if (TextUtils.isEmpty(action)) {
            action = request.nextPathSegment(false);
        }
        if ("openReader".equals(action)) {
            boolean opened = openReader(context, request.getQueryParam("param"));
            request.result = JsonRequestHelper.buildResult(null, opened ? 0 : 202);
            return opened;
        }
        request.result = JsonRequestHelper.buildResult(null, 302);
        return false;
    }

    /** Starts the reader on the book the param JSON names; false without a gid. */
    public static boolean openReader(Context context, String param) {
        BookInfo book = toBookInfo(param);
        if (context == null || book == null) {
            return false;
        }
        Intent intent = new Intent(READER_ACTION);
        intent.setClassName(context, READER_ACTIVITY);
        intent.putExtra("book_info", book);
        return IntentLauncher.launch(context, intent, false);
    }

    public static BookInfo toBookInfo(String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(param);
            String gid = json.optString("gid");
            if (TextUtils.isEmpty(gid)) {
                return null;
            }
            BookInfo book = new BookInfo();
            book.bookId = book.gid = gid;
            book.bookName = book.name = json.optString("name", null);
            book.author = json.optString("author", null);
            book.cover = book.coverUrl = json.optString("image", null);
            book.free = json.optString("free", null);
            book.type = book.bookType = BookInfo.TYPE_ONLINE;
            return book;
        } catch (JSONException e) {
            return null;
        }
    }
}
