/*
 * Two kinds of purchase request share one class, and the batch flag picks the kind in two places:
 * getParams builds the body, and parseResponse picks how to read the answer. Either body is a
 * single "data" pair whose value is the text of a JSON object. The batch kind looks up
 * NovelDownloadDataManager.getBookState for the book twice: once while building the body and again
 * while parsing the answer. A pageIndex of 1 then gives type "all" in the request and makes the
 * parser read "all_detail". Any other state gives type "chapter" and "chapter_detail".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import org.json.JSONException;
import org.json.JSONObject;
import reader.chapter.model.DownloadRecord;

/**
 * Purchase request for chapters of a novel, in two forms. A purchase of one chapter (the first two
 * constructors) sends gid/cid/type/chapter_info and parses the raw response body into a
 * NovelBuyInfo. A batch purchase of the download list (the last constructor) sends gid/cids and
 * the chapter count, and its novel.buy.data object of the response is parsed into a DownloadRecord.
 */
public class BuyRequest extends BaseRequest<DownloadRecord> implements ResponseParser {
    /**
     * Sent as gid and cid by the single-chapter body only; the batch kind uses bookId and
     * chapterIds instead.
     */
    public long mNovelId;
    public String mCurrentRecord;
    public String source;
    public String type;
    public String chapterInfo;
    /**
     * Shared by both kinds and sent as autobuy.
     */
    public int autoBuy;
    /**
     * Only the first constructor sets this, so the other constructors leave it at 0.
     */
    public int membershipGoods;

    public BuyRequest(long novelId, String cid, String source, String type, String chapterInfo, int autoBuy, int membershipGoods) {
        super("buy", RequestType.BUY);
        this.mNovelId = novelId;
        this.mCurrentRecord = cid;
        this.source = source;
        this.type = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
        this.membershipGoods = membershipGoods;
    }

    /**
     * The same as the first constructor except that membershipGoods keeps its default of 0, and
     * getBuyParams still sends it as membership_goods 0.
     */
    public BuyRequest(long novelId, String cid, String source, String type, String chapterInfo, int autoBuy) {
        super("buy", RequestType.BUY);
        this.mNovelId = novelId;
        this.mCurrentRecord = cid;
        this.source = source;
        this.type = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
    }

    /** The body of a purchase of one chapter (the first two constructors). */
    public List<NameValuePair<?>> getBuyParams() {
        ArrayList params = new ArrayList(1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", this.mNovelId);
            jsonObject.put("cid", this.mCurrentRecord);
            jsonObject.put("source", this.source);
            jsonObject.put("isajax", 1);
            jsonObject.put("type", this.type);
            jsonObject.put("chapter_info", this.chapterInfo);
            jsonObject.put("autobuy", this.autoBuy);
            jsonObject.put("format", "json");
            jsonObject.put("membership_goods", this.membershipGoods);
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // org.json's put with a null value removes the key, so a null cid, source, type or
        // chapterInfo is left out of the text instead of being sent as null.
        String data = jsonObject.toString();
        params.add(new NameValuePair("data", data));
        return params;
    }

    @Override
    public ResponseParser getParser() {
        return this;
    }

    @Override
    public Object parse(ApiResponse apiResponse, RequestOptions2 requestOptions) {
        if (apiResponse == null) {
            return null;
        }
        // Reads the raw response body, not response.data, which the batch kind reads.
        return NovelBuyInfo.fromJson(apiResponse.body);
    }

    /** True for a batch purchase of the download list. */
    public boolean batch;

    @Override
    public List<NameValuePair<?>> getParams() {
        // batch is set only by the last constructor, so requests from the first two constructors
        // always send getBuyParams.
        return batch ? getBatchParams() : getBuyParams();
    }

    /**
     * Set only by the batch constructor; the single-chapter fields mNovelId and mCurrentRecord
     * stay unset there.
     */
    public long bookId;
    public String chapterIds;
    public int chapterCount;

    /** The body of a batch purchase of the download list (the last constructor). */
    public List<NameValuePair<?>> getBatchParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject params2 = new JSONObject();
        try {
            params2.put("gid", bookId);
            params2.put("cids", chapterIds);
            params2.put("autobuy", autoBuy);
            params2.put("buy_type", 1);
            params2.put("source", source);
            params2.put("fromaction", "novel");

            String mformat = "json";
            // A positive chapterCount sends chapter_info and isajax with the json format; zero or
            // negative sends a price check with the android_json format instead.
            if (chapterCount > 0) {
                // The count itself is sent as chapter_info. For example, a count of 5 sends
                // chapter_info 5, isajax 1 and format json.
                params2.put("chapter_info", chapterCount);
                params2.put("isajax", 1);

                // The state is looked up by the book id as a string. A state whose pageIndex is 1
                // sends type "all". A null state or any other index sends "chapter".
                AdResponse bookState = NovelDownloadDataManager.getBookState(String.valueOf(bookId));
                String mtype = "chapter";
                if (bookState != null && bookState.pageIndex == 1) {
                    mtype = "all";
                }
                params2.put("type", mtype);

                mformat = "json";
            } else {
                params2.put("type", "checkprice");
                mformat = "android_json";
            }
            params2.put("format", mformat);



        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data3 = params2.toString();
        params.add(new NameValuePair("data", data3));

        return params;
    }


    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 requestOptions) {
        // A purchase of one chapter reads the raw body (parse); the batch form reads novel.buy.data.
        if (!batch) {
            return parse(response, requestOptions);
        }
        // The batch answer is read from response.data; a null response or a null data object
        // yields null.
        if (response == null || response.data == null)
            return null;
        // The record sits at novel.buy.data, and a missing or non-object level at any step returns
        // null.
        JSONObject data = response.data.optJSONObject("novel");
        if (data != null) {
            JSONObject data2 = data.optJSONObject("buy");
            if (data2 != null) {
                JSONObject status = data2.optJSONObject("data");
                if (status != null) {
                    // This local string shadows the bookId field and is only the key for the state
                    // lookup.
                    String bookId = String.valueOf(this.bookId);
                    try {
                        DownloadRecord downloadRecord = new DownloadRecord();

                        boolean disjonttip = false;
                        // The same lookup that chose type in getBatchParams, so a request sent
                        // with type "all" is read through "all_detail".
                        AdResponse bookState = NovelDownloadDataManager.getBookState(bookId);
                        String detailS = "chapter_detail";
                        if (bookState != null && bookState.pageIndex == 1) {
                            detailS = "all_detail";
                            disjonttip = true;
                        }
                        // optString gives "" when the key is absent.
                        String detailS2 = status.optString(detailS);
                        if (disjonttip) {
                            // The all_detail text goes straight into DetailInfo without being
                            // unwrapped.
                            downloadRecord.detail = new DownloadRecord.DetailInfo(detailS2);
                        } else {
                            // chapter_detail wraps the actual detail under the "detail" key
                            DownloadRecord.DetailInfo detailInfo = null;
                            try {
                                // Empty text, malformed JSON, or a missing "detail" object all
                                // leave detail null, and the record is still returned.
                                if (!TextUtils.isEmpty(detailS2)) {
                                    JSONObject detailSTemp = new JSONObject(detailS2);
                                    JSONObject detailSTemp2 = detailSTemp.optJSONObject("detail");
                                    if (detailSTemp2 != null) {
                                        detailInfo = new DownloadRecord.DetailInfo(detailSTemp2.toString());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            downloadRecord.detail = detailInfo;
                        }

                        // The optInt and optString calls give 0 or "" for absent keys, so a sparse
                        // answer still produces a record.
                        downloadRecord.remainChapterCount = status.optInt("remain_chapter_count");
                        downloadRecord.maxPayChapterCount = status.optInt("max_pay_chapter_count");
                        downloadRecord.chargeBeans = status.optInt("charge_beans");
                        downloadRecord.beanBalance = status.optInt("bean_balance");
                        downloadRecord.needPayText = status.optString("need_pay_text");
                        downloadRecord.cashbackIconDoc = status.optString("cashback_icon_doc");

                        return downloadRecord;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The batch constructor; the single-chapter fields are not set.
     */
    public BuyRequest(long bookId, String chapterIds, String source, int autoBuy, int chapterCount) {
        super("buy", RequestType.BUY);
        this.bookId = bookId;
        this.chapterIds = chapterIds;
        this.source = source;
        this.autoBuy = autoBuy;
        this.chapterCount = chapterCount;
        this.batch = true;
        // Only the batch kind passes mReceiver and "&tojsondata=1" to TextHelper.appendTwo and
        // stores the result back in mReceiver.
        mReceiver = TextHelper.appendTwo(new StringBuilder(), mReceiver, "&tojsondata=1");
    }

    @Override
    public ResponseParser<DownloadRecord> getResponseParser() {
        // getParser and getResponseParser both return this instance, so parse and parseResponse
        // share its fields, batch among them.
        return this;
    }
}
