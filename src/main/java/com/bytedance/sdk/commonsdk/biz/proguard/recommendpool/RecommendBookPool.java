package com.bytedance.sdk.commonsdk.biz.proguard.recommendpool;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel3.RecommendRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import novel.base.lib.feed.ad.item.model.AdItem;

/**
 * The books recommended under the chapters of the book read (NovelDetailLauncher keeps one): a
 * queue of fetched recommendations, and the item each recommend slot already shows, keyed by the
 * slot's params. More are fetched a page at a time for the book's gid.
 */
public class RecommendBookPool {
    /** The item each slot shows, so a slot shown again keeps its book. */
    public Map<String, AdItem> itemMap = new HashMap<>();
    /** Fetched items no slot took yet. */
    public List<AdItem> itemQueue = new ArrayList<>();
    /** How many items the queue keeps beyond the 3 a fetch is asked before. */
    public int preloadCount = 2;
    public String gid;
    /** The next page of recommendations to fetch. */
    public int page = 1;
    public boolean loading;

    /** A book with another gid starts an empty pool from the first page. */
    public void setGid(String gid) {
        if (TextUtils.equals(this.gid, gid)) {
            return;
        }
        this.gid = gid;
        itemMap.clear();
        itemQueue = new ArrayList<>();
        page = 1;
    }

    /** The detail stats of the book: the time listened on a tab of its page (the voice state change). */
    public void record(String gid, String tabId, String duration) {
        com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils.reportDetailEvent("novel", "listen", tabId, "detail", duration, gid, null);
    }

    /** Fetches the next page of recommendations into the queue; one fetch at a time. */
    public synchronized void requestMore() {
        if (loading || TextUtils.isEmpty(gid)) {
            return;
        }
        loading = true;
        final String requestGid = gid;
        RecommendRequest request = new RecommendRequest(requestGid, page);
        request.listener = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                synchronized (RecommendBookPool.this) {
                    loading = false;
                    // A result for a book no longer read is dropped.
                    if (!TextUtils.equals(requestGid, gid) || !(result instanceof List)) {
                        return;
                    }
                    page++;
                    if (itemQueue == null) {
                        itemQueue = new ArrayList<>();
                    }
                    for (Object item : (List<?>) result) {
                        if (item instanceof AdItem) {
                            itemQueue.add((AdItem) item);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                synchronized (RecommendBookPool.this) {
                    loading = false;
                }
            }
        };
        request.execute();
    }
}
