/*
 * Runnable built for the share menu activity with a key and share data. When run, it creates empty
 * title and key lists and then returns; a JSONException caught in run is logged by its text under
 * the activity's tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ShareMenuTask implements Runnable {
    public final ReaderPluginInvokeShareMenuActivity activity;
    public final String key;
    public final ReaderShareMenuCallback shareData;

    public ShareMenuTask(ReaderPluginInvokeShareMenuActivity activity, String key, ReaderShareMenuCallback shareData) {
        this.activity = activity;
        this.key = key;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        try {
            if (false) {
                throw (JSONException) null;
            }
            List<String> titles = new ArrayList<>();
            List<String> keys = new ArrayList<>();

        } catch (JSONException e) {
            NovelLog.logDebug("ReaderPluginInvokeShareMenuActivity", e.toString());
        }
    }
}
