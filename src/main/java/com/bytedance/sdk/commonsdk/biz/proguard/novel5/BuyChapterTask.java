/*
 * Requests the purchase details for a chapter and turns the reply into an AdapterHolder. The
 * request is a GET named "buy". Its single "data" parameter is a JSON object holding the book id,
 * the chapter record, the auto-buy flag and the source, plus fixed "fromaction" and "format"
 * values. parse walks the reply's novel.buy.data object to fill the chapter list, counts, bean
 * balance, price text and an optional banner. It returns null whenever a level of that path is
 * missing or building the result throws. getParser hands back the task itself, so request building
 * and parsing share one object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reader.chapter.model.AdapterHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BannerInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

/**
 * 获取购买章节信息
 */
public class BuyChapterTask extends BaseRequest<AdapterHolder> implements ResponseParser {
    public long mNovelId;
    public String mCurrentRecord;
    public String mNovelDataManager;
    public int autoBuy;

    public BuyChapterTask(long novelId, String currentRecord, String novelDataManager, int autoBuy) {
        super("buy", RequestType.GET);
        this.mNovelId = novelId;
        this.mCurrentRecord = currentRecord;
        this.mNovelDataManager = novelDataManager;
        this.autoBuy = autoBuy;
        // Runs after the super call, so "&tojsondata=1" is appended to whatever mReceiver holds
        // once the superclass constructor returns.
        mReceiver = TextHelper.appendTwo(new StringBuilder(), mReceiver, "&tojsondata=1");
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        // Capacity 1 because exactly one pair, "data", is added.
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        // If a put throws, the error is only logged and the partly filled object is still sent.
        // With Android's JSONObject, a null currentRecord or novelDataManager drops the "cid" or
        // "source" key rather than sending null.
        try {
            json.put("gid", this.mNovelId);
            json.put("cid", this.mCurrentRecord);
            json.put("autobuy", this.autoBuy);
            json.put("source", this.mNovelDataManager);
            json.put("fromaction", "novel");
            json.put("format", "android_json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        params.add(new NameValuePair<>("data", data));
        return params;
    }

    @Override
    public Object parse(ApiResponse response, RequestOptions2 targetObj) {
        // Each level (json, novel, buy, data) is optional; a missing one skips straight to the
        // null return.
        if (response != null && response.json != null) {
            JSONObject novelJson = response.json.optJSONObject("novel");
            if (novelJson != null) {
                JSONObject buyObj = novelJson.optJSONObject("buy");
                if (buyObj != null) {
                    JSONObject dataJson = buyObj.optJSONObject("data");
                    if (dataJson != null) {
                        try {
                            AdapterHolder adapterHolder = new AdapterHolder();
                            // optString yields "" for an absent key, so isEmpty covers both a
                            // missing and an empty chapter_detail. The value is itself a JSON
                            // string that is parsed a second time below.
                            String chapterDetail = dataJson.optString("chapter_detail");
                            ArrayList<AdapterHolder.ChapterItem> chapters = null;
                            if (!TextUtils.isEmpty(chapterDetail)) {
                                try {
                                    JSONArray detailArray = new JSONObject(chapterDetail).optJSONArray("detail");
                                    // An absent or zero-length "detail" array leaves chapters
                                    // null, not an empty list.
                                    if (detailArray != null && detailArray.length() > 0) {
                                        int length = detailArray.length();
                                        chapters = new ArrayList<>();
                                        for (int i = 0; i < length; i++) {
                                            JSONObject obj = detailArray.optJSONObject(i);
                                            if (obj != null) {
                                                // Each detail object is passed to ChapterItem
                                                // re-serialized as a string. Non-object entries are
                                                // skipped, so the list can be shorter than the
                                                // array.
                                                chapters.add(new AdapterHolder.ChapterItem(obj.toString()));
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed chapter_detail discards any partly built list, but
                                    // the rest of the holder is still filled and returned.
                                    chapters = null;
                                }
                            }
                            adapterHolder.chapters = chapters;
                            // optInt gives 0 for a missing or non-numeric key, so absent counts
                            // read as zero.
                            adapterHolder.remainChapterCount = dataJson.optInt("remain_chapter_count");
                            adapterHolder.chapterCount = dataJson.optInt("max_pay_chapter_count");
                            adapterHolder.chargeBeans = dataJson.optInt("charge_beans");
                            // Chained assignment: beanCount and totalBeans both get the same
                            // bean_balance value.
                            adapterHolder.beanCount = adapterHolder.totalBeans = dataJson.optInt("bean_balance");
                            // payCount, totalPrefix and needPayText all receive the same
                            // need_pay_text string, which is "" when absent.
                            adapterHolder.payCount = adapterHolder.totalPrefix = adapterHolder.needPayText = dataJson.optString("need_pay_text");
                            adapterHolder.cashbackIconDoc = dataJson.optString("cashback_icon_doc");

                            JSONObject bannerJson = dataJson.optJSONObject("membershipplusbanner");
                            // banner stays null when the reply has no membershipplusbanner object.
                            adapterHolder.banner = bannerJson != null ? new BannerInfo(bannerJson) : null;
                            return adapterHolder;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ResponseParser<AdapterHolder> getParser() {
        return this;
    }
}
