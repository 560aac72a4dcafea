/*
 * Holds one chapter of a book along with the extra texts, prices and links shown around it. Gson
 * fills the annotated fields from a chapter answer, and `key` and `bookId` are set separately
 * through their setters. The getters and setters only read and write the public fields, so callers
 * may use either. Two static parsers turn separate JSON strings into nested holder classes:
 * `parseBuyInfo` builds a `ChapterBuyInfo` with optional account and discount parts, and
 * `parseFreeTrial` builds a `FreeTrialInfo`. Both return null for an empty or malformed top-level
 * string; otherwise missing keys fall back to org.json defaults (empty string, zero or false).
 */
package reader.chapter.model;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ChapterInfo {
    /**
     * Gson fills this from "is_cdn" and leaves it at false when the key is absent.
     */
    @SerializedName(value = "is_cdn")
    public boolean isCdn = false;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "content")
    public String content;

    /**
     * Starts as an empty string rather than null, so `getContentUrl` and `toString` give "" until
     * a URL is set or parsed.
     */
    @SerializedName(value = "content_url")
    public String contentUrl = "";

    public String source;

    public String hint;

    public int evaCount;

    public int priority;

    /**
     * Starts at -1 rather than 0, so it stays negative until `setEvaShowTimes` or Gson gives it a
     * value.
     */
    public int evaShowTimes = -1;

    @SerializedName(value = "book_status")
    public int bookStatus = 0;

    public String summary;

    public String footnote;

    public String remark;

    public int fee;

    public String banner;

    public ReaderConfigResponse linkInfo;

    /**
     * Defaults to 100 when the answer carries no "status" key.
     */
    @SerializedName(value = "status")
    public int status = 100;

    public boolean autoBuy;

    public int sortOrder;

    public String notice;

    public String bannerText;

    public String autoBuyText;

    /**
     * Gson fills this from "preview_content_url", not from "book_sale_act".
     * `ChapterBuyInfo.bookSaleAct` is the one read from "book_sale_act", so the two fields of the
     * same name can differ.
     */
    @SerializedName(value = "preview_content_url")
    public String bookSaleAct;

    public int reward;

    /**
     * Gson builds this nested object from the "text_link" object, using the keys declared on
     * `ChapterLink`.
     */
    @SerializedName(value = "text_link")
    public ChapterLink textLink;

    public String subtitle;

    public String dialogText;

    public String iconUrl;

    public String buttonText;

    /** The chapter id the content answer names ("cid"). */
    @SerializedName(value = "cid")
    public String headerText;

    public String coverUrl;

    public String tipText;

    /** The key of the chapter as the reader asked for it (set by the loader, not the server). */
    public String key;

    /** The book the chapter belongs to (set by the loader, not the server). */
    public String bookId;

    /**
     * Gson uses this no-argument constructor, so the initial values above (false, "", -1, 0 and
     * 100) survive for any key the answer leaves out.
     */
    public ChapterInfo() {

    }

    /**
     * Sets only title, content and source; every other field keeps its initial value.
     */
    public ChapterInfo(String title, String content, String source) {
        this.title = title;
        this.content = content;
        this.source = source;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReserved(int reserved) {
    }

    public int getEvaCount() {
        return evaCount;
    }

    public void setEvaCount(int evaCount) {
        this.evaCount = evaCount;
    }

    public void ignoreFlag(int sortOrder) {
    }

    public void ignoreText(String reserved) {
    }

    public int getEvaShowTimes() {
        return evaShowTimes;
    }

    public void setEvaShowTimes(int evaShowTimes) {
        this.evaShowTimes = evaShowTimes;
    }

    public boolean isCdn() {
        return isCdn;
    }

    public void setCdn(boolean cdn) {
        isCdn = cdn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getSource() {
        return source;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFootnote() {
        return footnote;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public ReaderConfigResponse getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(ReaderConfigResponse linkInfo) {
        this.linkInfo = linkInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAutoBuy() {
        return autoBuy;
    }

    public void setAutoBuy(boolean autoBuy) {
        this.autoBuy = autoBuy;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public String getAutoBuyText() {
        return autoBuyText;
    }

    public void setAutoBuyText(String autoBuyText) {
        this.autoBuyText = autoBuyText;
    }

    public String getBookSaleAct() {
        return bookSaleAct;
    }

    public void setBookSaleAct(String bookSaleAct) {
        this.bookSaleAct = bookSaleAct;
    }

    /** The preview content's url: the "preview_content_url" the bookSaleAct field is filled from. */
    public String getPreviewContentUrl() {
        return bookSaleAct;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public ChapterLink getTextLink() {
        return textLink;
    }

    public void setTextLink(ChapterLink textLink) {
        this.textLink = textLink;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDialogText() {
        return dialogText;
    }

    public void setDialogText(String dialogText) {
        this.dialogText = dialogText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Builds a short debug string of title, content, source, the CDN flag and `contentUrl`.
     */
    @Override
    public String toString() {
        // The title is appended by `StringBuilder`, so a null title prints as "null" rather than
        // failing.
        String header = TextHelper.newBuilderOf("ChapterInfo:[Title=").append(title).append(", Content=").toString();
        if (null == header) {
            return "null";
        }
        // Only the first 20 UTF-16 units of content are shown; a 50-character content prints just
        // its first 20, and a null content prints "null". The builder, `contentUrl` and the
        // closing bracket are handed to `TextHelper.appendTwo` to finish the string.
        return TextHelper.appendTwo(new StringBuilder(header).append(content != null && content.length() > 20 ? content.substring(0, 20) : content).append(", Source=").append(source)
                .append(", isCDN=").append(isCdn).append(", CDNUrl="), contentUrl, "]");
    }

    /**
     * Parses a buy-info JSON string into a `ChapterBuyInfo`, with optional nested account and
     * discount parts that stay null when their keys are absent or empty.
     */
    public static ChapterInfo.ChapterBuyInfo parseBuyInfo(String json) {
        // `TextUtils.isEmpty` is true for both null and "", so both return null without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed top-level JSON throws here and ends in the catch at the bottom, which
            // returns null.
            org.json.JSONObject buyJson = new org.json.JSONObject(json);
            ChapterInfo.ChapterBuyInfo buyInfo = new ChapterInfo.ChapterBuyInfo();
            // `optString` and `optInt` never throw for a missing key: a missing "buy_type" gives
            // "" and a missing "cost_beans" gives 0.
            buyInfo.buyType = buyJson.optString("buy_type");
            buyInfo.costBeans = buyJson.optInt("cost_beans");
            buyInfo.needPayBeans = buyJson.optInt("need_pay_beans");
            buyInfo.affordable = buyJson.optInt("affordable");
            buyJson.optInt("short_of_beans");
            buyJson.optInt("in_ad");
            buyJson.optInt("still_read_in_ad");
            buyJson.optInt("in_monthly");
            buyJson.optString("monthly_command");
            buyInfo.autoBuyText = buyJson.optString("autobuy_text");
            buyJson.optString("icon");
            buyJson.optString("button_icon");
            buyJson.optInt("show_eva");
            // These counts are kept as strings here, while `ChapterInfo.evaShowTimes` is an int,
            // so any conversion is up to the caller.
            buyInfo.evaShowTimes = buyJson.optString("eva_show_times");
            buyInfo.evaCompleteTimes = buyJson.optString("eva_complete_times");
            buyInfo.reward = buyJson.optString("reward");
            buyJson.optString("cashback_icon");
            buyJson.optString("cashback_button_doc");
            buyInfo.cashbackIconDoc = buyJson.optString("cashback_icon_doc");
            buyInfo.bookSaleAct = buyJson.optString("book_sale_act");
            buyInfo.bottomData = buyJson.optString("bottom_data");
            buyInfo.needPayText = buyJson.optString("need_pay_text");

            // `optString` returns a nested object as its JSON text, which is why it can be parsed
            // again below.
            String activityString = buyJson.optString("activity");
            if (!TextUtils.isEmpty(activityString)) {
                // This part has its own try, so a malformed "activity" only prints a stack trace
                // and parsing goes on.
                try {
                    JSONObject activityJson = new JSONObject(activityString);
                    activityJson.optString("type");
                    activityJson.optString("text");
                    activityJson.optString("banner_day");
                    activityJson.optString("banner_night");
                    activityJson.optString("command");
                    activityJson.optString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String accountString = buyJson.optString("account");
            if (!TextUtils.isEmpty(accountString)) {
                // Unlike the activity part, this parse is outside any inner try, so a malformed
                // "account" string makes the whole method return null.
                JSONObject account = new JSONObject(accountString);
                DiscountInfo accountInfo = new DiscountInfo();
                accountInfo.title = account.optString("title");
                String details = account.optString("details");
                if (!TextUtils.isEmpty(details)) {
                    try {
                        // Each element should be an object with "position" and "val". For example,
                        // [{"position":"a","val":"1"}] becomes the map {"a":"1"}.
                        JSONArray detailArray = new JSONArray(details);
                        if (detailArray.length() > 0) {
                            HashMap<String, String> map = new HashMap<>();
                            for (int i = 0; i < detailArray.length(); i++) {
                                // `getJSONObject` throws for an element that is not an object; the
                                // inner catch then drops all details, but the title and hint are
                                // still kept.
                                JSONObject jsonObject = detailArray.getJSONObject(i);
                                if (jsonObject != null) {
                                    String position = jsonObject.optString("position");
                                    String rawVal = jsonObject.optString("val");
                                    // A duplicate position overwrites the earlier entry, so the
                                    // last "val" wins, and a missing position is stored under the
                                    // key "".
                                    map.put(position, rawVal);
                                }
                            }
                            // Assigned only for a non-empty array parsed without error; an empty
                            // array leaves `details` null.
                            accountInfo.details = map;
                        }
                    } catch (JSONException accountException) {
                        accountException.printStackTrace();
                    }
                }
                accountInfo.hint = account.optString("hint");
                buyInfo.account = accountInfo;
            }

            String discountString = buyJson.optString("discount");
            if (!TextUtils.isEmpty(discountString)) {
                // As with "account", a malformed "discount" string is caught by the outer catch
                // and the whole result becomes null.
                JSONObject discount = new JSONObject(discountString);
                ChapterDiscount discountInfo = new ChapterDiscount();
                discountInfo.title = discount.optString("title");
                String detailsString = discount.optString("details");
                if (!TextUtils.isEmpty(detailsString)) {
                    try {
                        JSONArray detailArray = new JSONArray(detailsString);
                        if (detailArray.length() > 0) {
                            // One row per array element, with nine columns in a fixed order: desc,
                            // val, doc1, doc2, tag_font_color, tag_text, tag_image,
                            // tag_font_color_night, tag_image_night. Readers must use these column
                            // numbers, for example `details[i][1]` for val.
                            String[][] detailStr = new String[detailArray.length()][9];
                            for (int i = 0; i < detailArray.length(); i++) {
                                JSONObject detailJsonObj = detailArray.getJSONObject(i);
                                if (detailJsonObj != null) {
                                    detailStr[i][0] = detailJsonObj.optString("desc");
                                    detailStr[i][1] = detailJsonObj.optString("val");
                                    detailStr[i][2] = detailJsonObj.optString("doc1");
                                    detailStr[i][3] = detailJsonObj.optString("doc2");
                                    detailStr[i][4] = detailJsonObj.optString("tag_font_color");
                                    detailStr[i][5] = detailJsonObj.optString("tag_text");
                                    detailStr[i][6] = detailJsonObj.optString("tag_image");
                                    detailStr[i][7] = detailJsonObj.optString("tag_font_color_night");
                                    detailStr[i][8] = detailJsonObj.optString("tag_image_night");
                                }
                            }
                            // As with the account map, this stays null when the array is empty or
                            // any element fails to parse as an object.
                            discountInfo.details = detailStr;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The key really is spelled with a hyphen, "sum-up". A malformed value only leaves
                // `sumUp` null.
                String sumUpString = discount.optString("sum-up");
                if (!TextUtils.isEmpty(sumUpString)) {
                    try {
                        JSONObject sumUp = new JSONObject(sumUpString);
                        SumUpInfo sumUpInfo = new SumUpInfo();
                        sumUpInfo.desc = sumUp.optString("desc");
                        sumUpInfo.value = sumUp.optString("val");
                        discountInfo.sumUp = sumUpInfo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Read from the key "saveall"; only its "desc" is kept, and a malformed value
                // leaves `saveAll` null.
                String saveAllString = discount.optString("saveall");
                if (!TextUtils.isEmpty(saveAllString)) {
                    try {
                        JSONObject saveAllJson = new JSONObject(saveAllString);
                        SaveAllInfo saveAllInfo = new SaveAllInfo();
                        saveAllInfo.desc = saveAllJson.optString("desc");
                        discountInfo.saveAll = saveAllInfo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                buyInfo.discount = discountInfo;
            }

            // An empty object "{}" still yields a non-null result, with empty strings, zeros and
            // null nested parts.
            return buyInfo;
        } catch (JSONException buyJex) {
            buyJex.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a free-trial JSON string; null or "" returns null without parsing, and malformed JSON
     * returns null after printing the stack trace.
     */
    public static ChapterInfo.FreeTrialInfo parseFreeTrial(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            ChapterInfo.FreeTrialInfo freeTrialInfo = new ChapterInfo.FreeTrialInfo();
            // A missing "is_7days_free" reads as false, and missing text keys read as "".
            freeTrialInfo.is7DaysFree = obj.optBoolean("is_7days_free");
            freeTrialInfo.title = obj.optString("title");
            freeTrialInfo.imgUrl = obj.optString("img_url");
            freeTrialInfo.desc = obj.optString("desc");
            freeTrialInfo.buttonDoc = obj.optString("button_doc");
            return freeTrialInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Result of `parseBuyInfo`. Bean amounts and affordability are ints defaulting to 0, while the
     * eva counts and reward stay as raw strings.
     */
    public static final class ChapterBuyInfo {
        public String cashbackIconDoc;
        public String evaShowTimes;
        public String evaCompleteTimes;
        public String reward;
        public String buyType;
        public int costBeans;
        public int needPayBeans;
        public String needPayText;
        public int affordable;
        public String autoBuyText;
        /**
         * Holds the parsed "account" part despite its type name; it is null when "account" is
         * absent or empty.
         */
        public ChapterInfo.DiscountInfo account;
        public ChapterDiscount discount;
        public String bookSaleAct;
        public String bottomData;
    }

    /**
     * Result of `parseFreeTrial`, filled only from the five keys read there.
     */
    public static final class FreeTrialInfo {
        public String imgUrl;
        public String desc;
        public boolean is7DaysFree;
        public String title;
        public String buttonDoc;
    }

    /**
     * Title, hint and a position-to-val map; `details` is null unless the "details" array was
     * non-empty and parsed fully.
     */
    public static class DiscountInfo {
        public String title;
        public HashMap<String, String> details;
        public String hint;
    }

    /**
     * Parsed from the discount's "sum-up" object: its "desc" and its "val".
     */
    public static class SumUpInfo {
        public String desc;
        public String value;
    }

    public static class SaveAllInfo {
        public String desc;
    }

    /**
     * Mapped by Gson from the "text_link" object; `pic` and `picNight` come from separate keys, so
     * each is used as delivered.
     */
    public static class ChapterLink {
        @SerializedName(value = "pic")
        public String pic;

        @SerializedName(value = "pic_night")
        public String picNight;

        @SerializedName(value = "android_url")
        public String androidUrl;

        @SerializedName(value = "text")
        public String text;
    }
}
