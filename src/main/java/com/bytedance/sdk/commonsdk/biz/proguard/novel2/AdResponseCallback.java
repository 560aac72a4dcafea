/*
 * Turns the outcome of an ad load into a JSON result and hands it, with the stored source and
 * chapter listener, to NovelUtils.deliverAdResult. On success the raw ad JSON is wrapped under an
 * "adResponse" key and passed through JsonRequestHelper.buildParams with 0, and for type 1 or 2 an
 * entrance placement and a show event are also recorded. On error the message string goes under
 * the same key instead. Both paths deliver a result, which is null when building the JSON threw.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.model.AdResponse;
import novel.sdk.core.track.ad.type.AdPlacement;

import com.bytedance.sdk.commonsdk.biz.proguard.adload.AdLoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStat;
import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class AdResponseCallback implements AdLoadCallback {
    public final ChapterInfoWrapper listener;
    /**
     * Decides whether a success also records stats: 1 and 2 do, while any other value only
     * delivers the result.
     */
    public final int type;
    public final NovelSource host;
public AdResponseCallback(final NovelHijackHandler handler, final int type, NovelSource host, ChapterInfoWrapper listener) {
            this.type = type;
            this.host = host;
            this.listener = listener;
        }
        @Override
        public void onAdResponse(final Object resp) {
            AdResponse adResponse = (AdResponse) resp;
            JSONObject result = null;
            try {
                /*将响应放在adResponse字段下*/
                JSONObject chapterInfo = new JSONObject();
                chapterInfo.put("adResponse", adResponse.json);
                result = JsonRequestHelper.buildParams(chapterInfo, 0);
                // Stats are recorded only after the JSON was built, since a JSONException jumps
                // straight past this block to the catch.
                if (type == 1) {
                    AdStat.record(AdPlacement.ENTRANCE, null);
                    NovelUtils.reportAdEvent(AdUtils.getAdSource(true), "show",
                        "afd", "1313", "addetailurl",
                        null, "encourage");
                } else if (type == 2) {
                    AdStat.record(AdPlacement.ENTRANCE, null);
                    NovelUtils.reportAdEvent(AdUtils.getAdSource(true), "show",
                        "afd", "1313", "addetailurl",
                        null, "encourage");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sits outside the try, so the listener is still called, with a null result, when JSON
            // building failed.
            NovelUtils.deliverAdResult(host, listener, result);
        }

        @Override
        public void onError(String errorMsg) {
            JSONObject error = null;
            try {
                // The error text takes the place of the ad JSON under the same "adResponse" key,
                // so receivers read one field for both outcomes.
                error = JsonRequestHelper.buildParams(new JSONObject().put("adResponse", errorMsg), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NovelUtils.deliverAdResult(host, listener, error);
        }
}
