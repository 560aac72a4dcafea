/*
 * Static facade that forwards switches, reports and novel actions to NovelHelper. It adds no logic
 * of its own except in queryLists, which unwraps a Label result to its label before calling back.
 * SwitchKeys and EventKeys hold the string keys passed along, and ListCallback and ParamsProvider
 * are the callback types callers supply. Several method names differ from the NovelHelper call
 * they make, so read each body: putConfig and setRecommendSwitch both go to
 * NovelHelper.reportEvent, while reportEvent goes to NovelHelper.reportClick.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelunion;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.Label;
import com.bytedance.sdk.commonsdk.biz.proguard.media.NovelHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;

import java.util.List;
import java.util.Map;

public class StatsFacade {

    public static void setSwitchEnabled(boolean enabled) {
        NovelHelper.setEnabled(enabled);
    }

    @Deprecated
    public static HistoryRecord getSwitches() {
        return NovelHelper.getCurrentItem();
    }

    @Deprecated
    public static void reportClick() {
        NovelHelper.reportClick(EventKeys.click, EventKeys.readHistory);
    }

    @Deprecated
    public static void fetchMediaHistory(Context context, HistoryRecord data) {
        // Passes false as the last argument where fetchMediaData passes true, and uses the fixed
        // mediaHistory key instead of a caller-supplied href.
        NovelHelper.openNovel(context, data, SwitchKeys.mediaHistory, false);
    }

    public static void putConfig(String key, String value) {
        NovelHelper.reportEvent(key, value);
    }

    public static void reportEvent(String eventName, String eventValue) {
        NovelHelper.reportClick(eventName, eventValue);
    }

    public static void saveResponse(Context context, String url, ListCallback data, int category) {
        // The ListCallback and category are passed through unchanged; whether and when onLoaded
        // runs is up to NovelHelper.
        NovelHelper.dispatchMediaClick( context,url, data, category);
    }

    public static void fetchMediaData(Context context, HistoryRecord data, String href) {
        NovelHelper.openNovel(context, data, href, true);
    }

    public static void queryLists(String query, final ResultCallback callback) {
        // The request answers with the novel's url in a Label (null when nothing came back).
        NovelHelper.fetchNovelItem(query, new com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                if (callback != null) {
                    // Any result that is not a Label, including null, reaches the caller as null,
                    // and a null callback drops the result.
                    callback.onResult(result instanceof Label ? ((Label) result).label : null);
                }
            }
        });
    }


    @Deprecated
    public static void reportShow() {
        NovelHelper.reportClick(StatsFacade.EventKeys.show, StatsFacade.EventKeys.readHistory);
    }

    public static void setParamsProvider(ParamsProvider paramsProvider) {
        // Stored in a static field shared by every caller, so each call replaces the provider set
        // before it.
        NovelHelper.extraProvider = paramsProvider;
    }

    public static void setRecommendSwitch(boolean enable) {
        // The boolean is sent as the string "1" for true or "0" for false under the
        // recommendSwitch key.
        NovelHelper.reportEvent(SwitchKeys.recommendSwitch, enable ? "1" : "0");
    }


    public static class SwitchKeys {

        public final static String mediaHistory = "media_history";

        public final static String mediaBookshelfSwitch = "media_bookshelf";

        public final static String recommendSwitch = "recommendSwitch";

        public final static String adSwitch = "adSwitch";

        /**
         * Holds the same string as EventKeys.mediaRecommend, so the two constants can be used
         * interchangeably.
         */
        public static final String mediaRecommendSwitch = "media_recommend";

    }


    public static class EventKeys {

        public static final String mediaRecommend = "media_recommend";

        public static final String readHistory = "read_history";

        public static final String mediaBookshelf = "media_bookshelf";

        public static final String click = "click";

        public static final String show = "show";

    }

    public interface ListCallback {

        void onLoaded(List<HistoryRecord> data);

    }

    public interface ParamsProvider {

        Map<String,String> getParams();

    }

}
