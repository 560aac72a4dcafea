package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import org.json.JSONObject;

/**
 * The reader calls of the novel JS bridge (ChapterInfo), made on the bridge's context.
 */
public class NovelInterfaceProxySubject {
    public final Context context;

    public NovelInterfaceProxySubject(Context context) {
        this.context = context;
    }

    /**
     * Opens the reader on the book the page names ({"gid", "name", "author", "free", "image"});
     * false without a gid or a context.
     */
    public boolean openReader(String json) {
        return NovelHijackHandler.openReader(context, json);
    }

    /**
     * The reading state of the book the page names ({"gid"}): whether it is on the shelf, its
     * current chapter and progress, under the keys the bridge's other answers use; "" when the
     * book has no record.
     */
    public String readInfo(String json) {
        try {
            long gid = NovelUtility.parseLongSafe(new JSONObject(json).optString("gid"));
            OnlineBookInfo book = gid > 0 ? BookDownloadDao.getInstance().findById(gid) : null;
            if (book == null) {
                return "";
            }
            JSONObject info = new JSONObject();
            info.put("gid", String.valueOf(gid));
            info.put("isInShelf", book.chapterIndex == 1 ? 1 : 0);
            info.put("currentChapter", book.currentChapter);
            info.put("progress", book.progress);
            return info.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens a sub page (a second-level novel page) on the url: the text itself, or the "url" of
     * the JSON the page passes; false without a url or a context.
     */
    public boolean openSubPage(String params) {
        if (context == null || TextUtils.isEmpty(params)) {
            return false;
        }
        String url = params;
        if (params.trim().startsWith("{")) {
            try {
                url = new JSONObject(params).optString("url");
            } catch (Exception e) {
                return false;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(context, DiscoveryNovelSecondActivity.class);
        intent.putExtra(NovelLightBrowserActivity.EXTRA_START_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
