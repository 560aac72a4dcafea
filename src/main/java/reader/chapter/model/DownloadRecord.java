package reader.chapter.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The price answer for downloading chosen chapters (novel.buy.data of the buy request): the
 * price detail, the chapter counts and the reader's bean balance.
 */
public class DownloadRecord {
    public DetailInfo detail;
    /** Number of chapters the answer is about. */
    public int count;
    public int remainChapterCount;
    public int maxPayChapterCount;
    public int chargeBeans;
    public int beanBalance;
    public String needPayText;
    public String cashbackIconDoc;
    public VipInfo vip;

    /**
     * The price detail: the total price in beans and the coupon that applies, if any. The JSON
     * gives the price directly ("price") or as a "detail" list of chapters each with its price.
     */
    public static class DetailInfo {
        public int price;
        public ChapterDiscount coupon;

        public DetailInfo(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(json);
                price = obj.optInt("price");
                JSONArray chapters = obj.optJSONArray("detail");
                if (!obj.has("price") && chapters != null) {
                    for (int i = 0; i < chapters.length(); i++) {
                        JSONObject chapter = chapters.optJSONObject(i);
                        price += chapter != null ? chapter.optInt("price") : 0;
                    }
                }
                JSONObject couponJson = obj.optJSONObject("coupon");
                if (couponJson != null) {
                    coupon = new ChapterDiscount();
                    coupon.title = couponJson.optString("title");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The VIP part: how many of the chosen chapters a VIP gets free. */
    public static class VipInfo {
        public int freeChapters;
    }
}
