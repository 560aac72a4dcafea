package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.SplashApi;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;

import novel.reader.core.model.BookInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The actions of the novel scheme module. openReader
 * (scheme://novel/openReader?action=openReader&param={"gid","name","author","free","image"})
 * opens the reader on the book; open and openNovelTab (param={"tab","fromaction"}) open the novel
 * home on the tab named (900 the shelf, 1000 on the home's tabs in order); showNovelToast
 * (param={"title","button","scheme"}) shows the title, with a button that opens the scheme; other
 * actions answer 302 (unknown action).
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
        if ("open".equals(action) || "openNovelTab".equals(action) || "showNovelToast".equals(action)) {
            JSONObject param = toJson(request.getQueryParam("param"));
            boolean opened = param != null && ("showNovelToast".equals(action)
                    ? showToast(context, param) : openHome(context, param));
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

    /** Starts the novel home on the param's tab: "tab" 900 is the shelf, 1000 + i the home's tab i. */
    public static boolean openHome(Context context, JSONObject param) {
        if (context == null) {
            return false;
        }
        int tab = param.optInt("tab", 1000);
        NovelHomeActivity.HomeTab[] tabs = NovelHomeActivity.HomeTab.values();
        NovelHomeActivity.launch(context, param.optString("fromaction", "novel"), tab == 900
                ? NovelHomeActivity.HomeTab.BOOKSHELF : tab >= 1000 && tab - 1000 < tabs.length ? tabs[tab - 1000] : null);
        return true;
    }

    /** Shows the param's title; a "scheme" gives it a button (the "button" text) that opens it. */
    public static boolean showToast(Context context, JSONObject param) {
        String title = param.optString("title");
        if (context == null || TextUtils.isEmpty(title)) {
            return false;
        }
        DebugLogger toast = DebugLogger.makeText(context, title);
        final String scheme = param.optString("scheme");
        if (!TextUtils.isEmpty(scheme)) {
            toast.actionText = param.optString("button");
            toast.action = () -> NovelAdUtils.openExternalUrl(scheme);
        }
        toast.show();
        return true;
    }

    /** The param JSON (empty when absent); null when it is no JSON object. */
    public static JSONObject toJson(String param) {
        try {
            return new JSONObject(TextUtils.isEmpty(param) ? "{}" : param);
        } catch (JSONException e) {
            return null;
        }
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
