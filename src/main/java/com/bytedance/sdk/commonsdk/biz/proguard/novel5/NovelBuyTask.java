/*
 * Buys one chapter and turns the buy response into a ChapterInfo2. The constructor stores the book
 * id, chapter id, source and two integer flags, and extends the inherited receiver string with
 * "&tojsondata=1". getParams serialises those fields, plus fixed values, into one JSON string sent
 * as "data". parseResponse walks the response JSON through novel, buy and data, and copies the
 * fields it finds into a new ChapterInfo2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import reader.chapter.model.ChapterInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class NovelBuyTask extends BaseRequest<ChapterInfo2> implements ResponseParser {

    public long gid;
    public String chapterId;
    public String source;
    public int autoBuy;
    public int chapterInfo;

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> nameValuePairList = new ArrayList<>(1);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("gid", gid);
            jsonObject.put("cid", chapterId);
            jsonObject.put("autobuy", autoBuy);
            // With org.json, putting a null value removes the key, so a null chapterId or source
            // leaves "cid" or "source" out of the payload.
            jsonObject.put("source", source);
            jsonObject.put("fromaction", "novel");
            jsonObject.put("format", "android_json");
            jsonObject.put("only_need_discount", 1);
            jsonObject.put("chapter_info", chapterInfo);

        } catch (JSONException e) {
            // If a put fails, the keys after it are missing, but the partly built object is still
            // sent.
            e.printStackTrace();
        }

        String str = jsonObject.toString();
        nameValuePairList.add(new NameValuePair<>("data", str));

        return nameValuePairList;
    }


    public NovelBuyTask(long gid, String chapterId, String source, int autoBuy,int chapterInfo) {
        super("buy", RequestType.BUY);
        this.gid = gid;
        this.chapterId = chapterId;
        this.source = source;
        this.autoBuy = autoBuy;
        this.chapterInfo = chapterInfo;
        // This must run after super(), because it builds on the receiver value set by the base
        // constructor.
        this.mReceiver = TextHelper.appendTwo(new StringBuilder(), this.mReceiver, "&tojsondata=1");
    }


    @Override
    public ResponseParser<ChapterInfo2> getResultParser() {
        return this;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        JSONObject buy;
        JSONObject data;
        JSONObject novel;
        ChapterInfo2 chapterInfo = null;
        if (response != null) {
            JSONObject jSONObject = response.jsonData;
            // Each optJSONObject returns null when its key is missing or is not an object. Any
            // missing level skips parsing, and the method returns null.
            if (!(jSONObject == null || (novel = jSONObject.optJSONObject("novel")) == null || (buy = novel.optJSONObject("buy")) == null || (data = buy.optJSONObject("data")) == null)) {
                try {
                        chapterInfo = new ChapterInfo2();
                        // The chained assignment stores the same value in both fields. optInt
                        // yields 0 when the key is absent, so a missing "chapter_info" gives 0 for
                        // both; a value of 5 gives 5 for both.
                        chapterInfo.chapterIndex = chapterInfo.chapterInfo = data.optInt("chapter_info");
                        chapterInfo.discount = ChapterInfo2.parseDiscount(data.optString("discount"));
                        chapterInfo.tagInfo = ChapterInfo2.parseTagInfo(data.optString("tag_info"));
                        chapterInfo.saveMoneyText = data.optString("save_money_text");
                        chapterInfo.buttonText = chapterInfo.buyBtnText = data.optString("buy_btn_text");
                        // The result is discarded, so bean_count does not reach the returned
                        // object.
                        data.optInt("bean_count");
                        // Both the total and the required charge beans come from one field. For
                        // example, need_pay_charge_beans 30 sets both to 30. The next two lines
                        // mirror "affordable" and "short_of_beans" the same way.
                        chapterInfo.totalCount = chapterInfo.needPayChargeBeans = data.optInt("need_pay_charge_beans");
                        chapterInfo.buyType = chapterInfo.affordable = data.optInt("affordable");
                        chapterInfo.rechargeCount = chapterInfo.shortOfBeans = data.optInt("short_of_beans");

                } catch (Exception e) {
                    // An exception after construction still returns the partly filled chapterInfo,
                    // not null.
                    e.printStackTrace();
                }
            }

        }
        return chapterInfo;
    }


}
