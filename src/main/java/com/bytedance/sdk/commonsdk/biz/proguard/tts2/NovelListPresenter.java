/*
 * Loads recommended novels page by page for the book currently held by ReaderManager, and opens
 * the detail page of a chosen novel. refresh and nextPage both go through loadNovels, which sends
 * a RecommendRequest whose NovelListCallback feeds results back to the DataListener view and
 * caches non-empty lists in the static novelList. That cache is shared by every instance and is
 * what openNovelDetail indexes into, so an index refers to the last non-empty list received. The
 * static helpers let the callback and update task reach the view, the reload and the page counter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.reader.tts.widget.VoicePlayerAdView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.DataListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel3.RecommendRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ReaderStatManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.textutil.StringHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.base.lib.feed.ad.item.model.AdItem;

public class NovelListPresenter implements VoicePlayerAdView.AdPresenter {

    /**
     * Built once in the static block from NetworkUtils2's base URL and sent as the request URL of
     * every detail page opened.
     */
    public static final String detailUrl;
    public static List<AdItem> novelList;
    /**
     * 1-based page number sent with each request; nextPage raises it and a failed next-page
     * request lowers it again.
     */
    public int page = 1;

    public DataListener view;

    /**
     * Shows any cached list right away, then still requests the current page with refresh false,
     * so an error reloads without touching page.
     */
    public void refresh() {
        List<AdItem> items = novelList;
        if (items != null && items.size() > 0) {
            if (this.view != null) {
                this.view.onComplete();
                this.view.onItemsLoaded(items);
            }
        }
        loadNovels(false);
    }

    public void nextPage() {
        TtsStatistics.getInstance().reportTranslateSwitchClick();
        this.page++;
        loadNovels(true);
    }

    /**
     * Does nothing when no book is open; the callback carries the flag so it knows whether to roll
     * page back on error.
     */
    public final void loadNovels(boolean refresh) {
        if (ReaderManager.getInstance().bookInfo == null) {
            return;
        }
        String id = ReaderManager.getInstance().bookInfo.bookId;
        BaseRequest request = new RecommendRequest(id, this.page);
        request.listener = new NovelListCallback(this, refresh);
        request.execute();
    }

    public final void fetchNovelList() {
        ThreadUtils.post(new PlayerListTask(this));
    }

    public void openNovelDetail(int index) {
        List<AdItem> items = novelList;
        // An out-of-range index or an empty cache makes the whole method a no-op, including the
        // player close below.
        if (items != null && index < items.size() && index >= 0) {
            TtsStatistics.getInstance().reportRecommendClick();
            AdItem item = novelList.get(index);
            if (item != null) {
                Intent customIntent = new Intent(AppHelper.getAppContext(), DiscoveryNovelDetailActivity.class);
                JSONObject dataObj = new JSONObject();
                try {
                    dataObj.put("gid", item.gid);
                    dataObj.put("fromaction", NovelHomeActivity.fromAction);
                    dataObj.put("frombox", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String postData = StringHelper.newBuilder("data=").append(dataObj.toString()).toString();
                String title = item.title;
                customIntent.putExtra("key_request_url", detailUrl);
                customIntent.putExtra("key_request_method", "post");
                customIntent.putExtra("key_request_postdata", postData);
                customIntent.putExtra("key_novel_title", title);
                customIntent.putExtra("key_need_params", true);
                JSONObject jobj = new JSONObject();
                JSONArray jarr = new JSONArray();
                jarr.put("3");
                try {
                    jobj.put("toolids", jarr);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                customIntent.putExtra("toolbaricons", jobj.toString());
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required because the activity is
                // started from the application context rather than from an Activity.
                customIntent.addFlags(268435456);
                AppHelper.getAppContext().startActivity(customIntent);
            }
            // Runs for any in-range index, even when the stored item is null and no activity was
            // started.
            ReaderManager.getInstance().closePlayer();
            ReaderStatManager.getInstance().onReaderDestroy();
        }
    }

    static {
        detailUrl = NetworkUtils2.getBaseUrl() + "/detail?action=novel&type=detail";
    }

    public NovelListPresenter(DataListener view) {
        this.view = view;
    }

    public static void reloadList(NovelListPresenter presenter) {
        presenter.fetchNovelList();
    }

    public static DataListener getView(NovelListPresenter presenter) {
        return presenter.view;
    }

    /**
     * Post-decrement: returns the old value, so with page 3 it returns 3 and leaves page at 2.
     */
    public static int decrementPage(NovelListPresenter presenter) {
        return presenter.page--;
    }
}
