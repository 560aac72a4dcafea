package reader.chapter.model;

import org.json.JSONObject;

/**
 * The pay information of a chapter that must be bought (the buy quote of one chapter), shown by
 * the pay preview: what it costs, whether the beans cover it, the offer's texts, discount, tag,
 * banner and the selected option's detail.
 */
public class ChapterInfo2 {
    public int chapterInfo;
    public String saveMoneyText;
    public String buyBtnText;
    public String buyButtonText;
    public String buttonText;
    public String coupon;
    public int needPayChargeBeans;
    public int affordable;
    public int shortOfBeans;
    public int totalCount;
    public int totalPrice;
    public int beanCount;
    public int rechargeBeans;
    public int rechargeCount;
    public int amount;
    public int chapterIndex;
    public int index;
    public int buyType;
    public int buyMode;
    public int flag;
    public String balanceInfo;
    public String discountInfo;
    public String buyInfo;
    public JSONObject discount;
    public JSONObject tagInfo;
    public Detail detail;
    public Banner banner;

    /** The selected option's label with its day and night colour and icon. */
    public static class Detail {
        public String title;
        public String dayColor;
        public String dayIcon;
        public String nightColor;
        public String nightIcon;
    }

    /** The membership banner: its text, and the two images and colours it switches between. */
    public static class Banner {
        public String text;
        public String imageOne;
        public String imageTwo;
        public String colorOne;
        public String colorTwo;
    }

    /** The quote's "discount" JSON text as an object; null when empty or not JSON. */
    public static JSONObject parseDiscount(String json) {
        return parseObject(json);
    }

    /** The quote's "tag_info" JSON text as an object; null when empty or not JSON. */
    public static JSONObject parseTagInfo(String json) {
        return parseObject(json);
    }

    private static JSONObject parseObject(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
