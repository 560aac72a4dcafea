package reader.chapter.model;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.BannerInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * The purchase options of a paid chapter (the buy quote's data): the chapter packs on offer, what
 * they cost and the reader's beans.
 */
public class AdapterHolder {
    public List<ChapterItem> chapters;
    public int remainChapterCount;
    public int chargeBeans;
    public String needPayText;
    public String cashbackIconDoc;
    public BannerInfo banner;
    public String hintText;
    public String totalPrefix;
    public int totalBeans;
    public int totalPrice;
    public int balance;
    public int beanCount;
    public int chapterCount;
    public int count;
    public String payCount;

    /** One purchase option, read from its JSON object: a number of chapters and its price. */
    public static class ChapterItem {
        public String title;
        public String text;
        public String price;
        public String badgeUrl;
        public String discountText;
        /** The option's coupon text; null when the option has none (the pay view hides its tip). */
        public String coupon;
        public int chapterCount;
        public int count;
        public int selectedCount;
        public int payType;
        public int payCount;
        public int amount;
        public int rechargeBeans;
        public int rechargeNeeded;
        public int affordable;
        public Style style;

        /**
         * The option's tag (from its "style" object, keyed as the bean products' tags are). The
         * pay views read the label from dayImage, the day/night text colours from titleColor and
         * titleNightColor, and the day/night icons from nightImage and titleDayColor.
         */
        public static class Style {
            public String dayImage;
            public String titleColor;
            public String titleNightColor;
            public String nightImage;
            public String titleDayColor;

            public Style(JSONObject style) {
                dayImage = style.optString("tag_text");
                titleColor = style.optString("tag_font_color");
                titleNightColor = style.optString("tag_font_color_night");
                nightImage = style.optString("tag_image");
                titleDayColor = style.optString("tag_image_night");
            }
        }

        public ChapterItem(String json) {
            JSONObject item;
            try {
                item = new JSONObject(json);
            } catch (Exception e) {
                item = new JSONObject();
            }
            title = item.optString("title");
            text = item.optString("text");
            price = item.optString("price");
            badgeUrl = item.optString("badge_url", null);
            discountText = item.optString("discount_text");
            coupon = item.optString("coupon", null);
            chapterCount = item.optInt("chapter_count");
            count = item.optInt("count", chapterCount);
            selectedCount = item.optInt("selected_count", count);
            payType = item.optInt("pay_type");
            payCount = item.optInt("pay_count");
            amount = item.optInt("amount");
            rechargeBeans = item.optInt("recharge_beans");
            rechargeNeeded = item.optInt("recharge_needed");
            affordable = item.optInt("affordable");
            JSONObject styleJson = item.optJSONObject("style");
            style = styleJson == null ? null : new Style(styleJson);
        }
    }
}
