/*
 * Opens the novel detail screen for a recommended book and reports clicks on it.
 * startDetailActivity turns an AdItem into an Intent for DiscoveryNovelDetailActivity that asks
 * that screen to POST a form body built from the book's gid to detailUrl. reportClick sends a
 * statistic tagged with this launcher's gid field, the current chapter's cpid, and a source and
 * channel chosen by hijack origin. The static openDetail and track forward to these methods on a
 * given instance, and getInstance lazily creates one shared instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.recommendpool.RecommendBookPool;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.base.lib.feed.ad.item.model.AdItem;

public class NovelDetailLauncher {

    /**
     * Built once when the class initialises, so a base URL that NetworkUtils2 returns later is not
     * picked up.
     */
    public static final String detailUrl = (NetworkUtils2.getBaseUrl() + "/detail?action=novel&type=detail");


    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed object.
     */
    public static volatile NovelDetailLauncher instance;

    public static NovelDetailLauncher getInstance() {
        if (instance == null) {
            synchronized (NovelDetailLauncher.class) {
                if (instance == null) {
                    instance = new NovelDetailLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * A null item returns silently. A JSONException while filling the body is only printed, and
     * the screen still starts with whatever fields were put.
     */
    public final void startDetailActivity(AdItem adItem) {
        if (adItem == null) {
            return;
        }
        Context ctx = AppHelper.getAppContext();
        Intent intent = new Intent(ctx, DiscoveryNovelDetailActivity.class);
        JSONObject obj = new JSONObject();
        try {
            obj.put("gid", adItem.gid);
            obj.put("fromaction", NovelHomeActivity.fromAction);
            obj.put("frombox", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Form-style body: the text "data=" followed by the JSON object, for example
        // data={"gid":…,"fromaction":…,"frombox":true}.
        String linkDetailPostData = TextHelper.newBuilderOf("data=").append(obj.toString()).toString();

        String title = adItem.title;
        intent.putExtra("key_request_url", detailUrl);
        intent.putExtra("key_request_method", "post");
        intent.putExtra("key_request_postdata", linkDetailPostData);
        intent.putExtra("key_novel_title", title);
        intent.putExtra("key_need_params", true);
        // Sends the tool id list as JSON text, giving {"toolids":["3"]}.
        JSONObject toolbarIcons = new JSONObject();
        JSONArray toolIds = new JSONArray();
        toolIds.put("3");
        try {
            toolbarIcons.put("toolids", toolIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("toolbaricons", toolbarIcons.toString());
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelper.getAppContext().startActivity(intent);
    }

    /** The books recommended under the chapters of the book read. */
    public RecommendBookPool stats = new RecommendBookPool();
    /**
     * Sent as the "gid" extra by reportClick. It is null until assigned, and HashMap then stores a
     * null value.
     */
    public String gid;
    /** The source of the chapter last loaded from the server (ChapterInfo.getSource()). */
    public String sourceType;

    /**
     * Both static helpers throw NullPointerException when the launcher is null.
     */
    public static void openDetail(NovelDetailLauncher novelDetailLauncher, AdItem adItem) {
        novelDetailLauncher.startDetailActivity(adItem);
    }

    public static void track(NovelDetailLauncher novelDetailLauncher, String reportType, String cid, boolean isFromHijack) {
        novelDetailLauncher.reportClick(reportType, cid, isFromHijack);
    }

    public final void reportClick(String pType, String aID, boolean isFromHijack) {
        // cpid falls back to "" when the reader has no current chapter extra.
        ChapterExtra chapterExtra = ReaderExecutorHolder.executor.getCurrentChapterExtra();
        String cpId = chapterExtra != null ? chapterExtra.cpId : "";

        Map<String, String> extra = new HashMap<String, String>();
        extra.put("cid", aID);
        extra.put("gid", gid);
        extra.put("cpid", cpId);
        String source = NovelPayEvents.getFromSource();
        // An empty source from NovelPayEvents is replaced by the origin: "novel_hijack" when the
        // click came from a hijack, otherwise "novel_encode".
        if (TextUtils.isEmpty(source)) {
            source = isFromHijack ? "novel_hijack" : "novel_encode";
        }
        String channel = NovelPayEvents.channel;
        // An empty channel falls back by origin in the same way as the source above
        if (TextUtils.isEmpty(channel)) {
            channel = isFromHijack ? "novel_hijack" : "novel_encode";
        }
        // For a "show" report the fourth argument is ""; for any other type, such as "click" from
        // NovelDetailClickListener, it is "bookdetail".
        NovelUtils.sendStatistic("1053", pType, "book_recommend",
                "show".equals(pType) ? "" : "bookdetail", source, channel, extra);
    }
}
