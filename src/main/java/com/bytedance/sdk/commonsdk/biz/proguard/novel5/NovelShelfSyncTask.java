/*
 * Builds the cloud shelf sync request. Each constructor turns reader data into ProductInfo entries
 * through toInfo and stores them in bookInfos; the no-list constructor reads every book from
 * BookDownloadDao. getParams turns each entry into a JSON object under "infos", adds request-level
 * flags, and sends the whole payload as one "data" string. The response is not used. ProductInfo
 * fields carry shelf values under unrelated names: productId is the book id, desc the chapter id,
 * and price the chapter name. getParams reads them back with the same mapping, so toInfo and
 * getParams must change together.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelShelfSyncTask extends BaseRequest<String> implements ResponseParser {

    /**
     * Public and read only in getParams, so set it before the request is built; it is sent as 1 or
     * 0.
     */
    public boolean needPreset = false;
    public String fromAction = "";

    /**
     * Null results from toInfo are never added, so every element here is non-null.
     */
    public final List<ProductInfo> bookInfos;

    public NovelShelfSyncTask(String fromAction) {
        super("shelfcloudsync", RequestType.SHELF_SYNC);

        AppHelper.getAppContext();
        ArrayList<OnlineBookInfo> list = BookDownloadDao.getInstance().listAllBooks();
        List<ProductInfo> list2 = new ArrayList<>();

        for (OnlineBookInfo onlineBookInfo : list) {
            // addFontInfo is false here, so this constructor does not fill book progress.
            ProductInfo productInfo = NovelShelfSyncTask.toInfo(onlineBookInfo, false);
            if (productInfo != null) {
                list2.add(productInfo);
            }
        }
        this.bookInfos = list2;
        this.fromAction = fromAction;
    }

    /**
     * Copies one reader record into a ProductInfo using the field mapping getParams expects. A
     * null record gives null, which every constructor skips.
     */
    public static ProductInfo toInfo(AbstractReaderData readerData, boolean addFontInfo) {
        if (readerData == null) {
            return null;
        } else {
            ProductInfo productInfo = new ProductInfo();
            productInfo.productId = AnimationParser.formatBookId(readerData.gid);
            productInfo.desc = readerData.chapterId;
            String chapterTag = readerData.currentChapter;
            // A non-empty currentChapter is kept raw in presentText. If it parses as JSON,
            // hijack_current_chapter_title becomes the chapter name, or "" when that key is
            // absent. If it does not parse, the raw text becomes the name, so a plain "Ch 3" gives
            // price "Ch 3".
            if (!TextUtils.isEmpty(chapterTag)) {

                try {
                    productInfo.presentText = chapterTag;

                    JSONObject chapterObject = new JSONObject(chapterTag);
                    String chapterTitle = chapterObject.optString("hijack_current_chapter_title", "");

                    if (!TextUtils.isEmpty(chapterTitle)) {
                        productInfo.price = chapterTitle;
                    } else {
                        productInfo.price = "";

                    }
                } catch (JSONException e) {
                    NovelLog.logStackTrace("NovelCloudSyncTask");
                    productInfo.price = chapterTag;
                }
            } else {
                // A null or empty chapter tag is copied as is, and presentText is not set.
                productInfo.price = chapterTag;
            }


            productInfo.defaultFlag = TextHelper.appendIntString(new StringBuilder(), readerData.chapterCount, "");
            // Integer division by 1000, so a createTime of 1500 becomes 1. operateTime below is
            // handled the same way.
            productInfo.tagImageNight = readerData.createTime / 1000L;
            productInfo.tagText = "" + readerData.chapterProgress;
            productInfo.tagFontColorNight = readerData.operateStatus;
            productInfo.tagImage = readerData.operateTime / 1000L;
            // Without addFontInfo, tagFontColor keeps whatever ProductInfo starts with, and that
            // value is what book_progress sends.
            if (addFontInfo) {
                productInfo.tagFontColor = TextHelper.appendObjectString(new StringBuilder(), readerData.progress, "");
            }
            // The parsed cacheKey is sent as last_read_chapter_index.
            productInfo.available = BookShelfSync.parseVersionNumber(readerData.cacheKey);
            return productInfo;
        }
    }


    /**
     * Wraps a single record with addFontInfo true, so book progress is included.
     */
    public NovelShelfSyncTask(AbstractReaderData readerData, String fromAction) {
        super("shelfcloudsync", RequestType.SHELF_SYNC);
        List<ProductInfo> list2 = new ArrayList<>();
        ProductInfo productInfo = NovelShelfSyncTask.toInfo(readerData, true);
        if (productInfo != null) {
            list2.add(productInfo);
        }
        this.bookInfos = list2;
        this.fromAction = fromAction;
    }

    public NovelShelfSyncTask(List<AbstractReaderData> list, String fromAction) {
        super("shelfcloudsync", RequestType.SHELF_SYNC);

        List<ProductInfo> list2 = new ArrayList<>();
        // The list itself must not be null, because iterating it would throw; null elements are
        // skipped.
        for (AbstractReaderData onlineBookInfo : list) {
            ProductInfo productInfo = NovelShelfSyncTask.toInfo(onlineBookInfo, false);
            if (productInfo != null) {
                list2.add(productInfo);
            }
        }
        this.bookInfos = list2;
        this.fromAction = fromAction;
    }

    public NovelShelfSyncTask(List<AbstractReaderData> list, String fromAction, boolean useFont) {
        super("shelfcloudsync", RequestType.SHELF_SYNC);

        List<ProductInfo> list2 = new ArrayList<>();
        for (AbstractReaderData onlineBookInfo : list) {
            ProductInfo productInfo = NovelShelfSyncTask.toInfo(onlineBookInfo, useFont);
            if (productInfo != null) {
                list2.add(productInfo);
            }
        }
        this.bookInfos = list2;
        this.fromAction = fromAction;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        String jsonObject;
        String string = "";
        List<NameValuePair<?>> list = new ArrayList<>(1);

        JSONObject data = new JSONObject();
        JSONArray jsonarrInfos = new JSONArray();

        try {

            // Putting null removes the key, so an empty shelf sends no "infos" field, only the
            // flags below.
            if (bookInfos == null || bookInfos.isEmpty()) {
                data.put("infos", null);
            } else {
                for (ProductInfo productInfo : bookInfos) {
                    JSONObject baseData = new JSONObject();
                    baseData.put("gid", productInfo.productId);
                    baseData.put("last_read_chapter_id", productInfo.desc);

                    // A hijack_chapter_id in the stored extra JSON overrides the chapter id put
                    // above. An empty or missing id keeps the original.
                    String presentText =  productInfo.getPresentText();
                    if (!TextUtils.isEmpty(presentText)) {
                        try {
                            JSONObject chapterInfo = new JSONObject(presentText);

                            String hijackId = chapterInfo.optString("hijack_chapter_id", "");

                            if (!TextUtils.isEmpty(hijackId)) {
                                baseData.put("last_read_chapter_id", hijackId);
                            }
                        } catch (Exception e) {
                            // unparsable extra data keeps the original chapter id
                        }
                    }

                    baseData.put("last_read_chapter_name", productInfo.price);
                    baseData.put("last_read_chapter_index", productInfo.available);
                    baseData.put("should_show_new", productInfo.defaultFlag);
                    baseData.put("last_read_time", productInfo.tagImageNight);
                    baseData.put("chapter_progress", productInfo.tagText);
                    baseData.put("operate_status", productInfo.getTagFontColorNight());
                    baseData.put("operate_time", productInfo.tagImage);
                    baseData.put("book_progress", productInfo.tagFontColor);
                    baseData.put("web_params", productInfo.getPresentText());
                    String trim = productInfo.productId;
                    long gid = NovelUtility.parseLongSafe(trim);
                    boolean ispreset = false;
                    try {
                        // A book counts as preset only when its temporary free time is above 0. A
                        // lookup failure is logged and treated as not preset.
                        ispreset = ShelfManager.getInstance().getTempFreeTime(gid) > 0;

                    } catch (Exception e) {
                        NovelLog.logErrorWithTag("NovelCloudSync", e.getMessage());
                        e.printStackTrace();
                    }
                    baseData.put("is_preset", ispreset);

                    jsonarrInfos.put(baseData);

                    NovelLog.logDebug("NovelCloudSync", "NovelCloudSyncTask postdata- gid:" + productInfo.productId + " operate_status:" + productInfo.getTagFontColorNight()+" ispreset:" +ispreset);
                }



                data.put("infos", jsonarrInfos);

            }
            data.put("need_preset", needPreset ? 1 : 0);

            if (!TextUtils.isEmpty(fromAction)) {
                data.put("fromaction", fromAction);
            }
            // Sent as true on every request.
            data.put("nodataset", true);


            // A very large shelf can exhaust memory during serialisation. In that case the payload
            // becomes "" and a collection is requested, so the request still goes out.
            try {
                jsonObject = data.toString();
            } catch (OutOfMemoryError e) {
                jsonObject = "";
                System.gc();
            }
            string = jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
        }

        list.add(new NameValuePair<>("data", string));
        return list;
    }


    @Override
    public ResponseParser<String> getResultParser() {
        return this;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {

        // The response is ignored, and every call returns "".
        return "";
    }
}
