/*
 * Reads the findtab_novel_shelf config value and wraps it as {"value": ...} in a response built by
 * JsonRequestHelper.buildResult with 0. It hands that response, with the stored source and
 * parameters, to NovelUtils.notifyResult. The constructor only stores the two references, and the
 * work happens only when run is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel_download;

import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.ConfigReader;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import org.json.JSONObject;

public final class ShelfTabLoader implements Runnable {
    public final NovelSource source;
    public final ChapterInfoWrapper downloadParams;

    @Override
    public void run() {
        try {
            JSONObject cfg = new JSONObject();
            cfg.put("value", ConfigReader.getConfig("findtab_novel_shelf"));
            JSONObject resp = JsonRequestHelper.buildResult(cfg, 0);

            NovelUtils.notifyResult(source, downloadParams, resp);
        } catch (Exception e) {
            // Any failure, whether a JSONException from put or an exception from the config read,
            // buildResult or the notification, is only printed; if an earlier step throws,
            // notifyResult is never reached and the caller gets no result.
            e.printStackTrace();
        }
    }

    public ShelfTabLoader(NovelSource source, ChapterInfoWrapper downloadParams) {
        this.source = source;
        this.downloadParams = downloadParams;
    }
}
