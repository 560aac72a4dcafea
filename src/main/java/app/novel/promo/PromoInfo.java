/*
 * Holds the five strings of a promotional window: picture, title, content, image URL and link URL.
 * They are filled either from a JSON object or through static setters, and written to a Parcel in
 * a fixed order that CREATOR must read back in the same order.
 */
package app.novel.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.commonsdk.biz.proguard.task8.TaskInfoCreator;

import org.json.JSONObject;

public class PromoInfo implements Parcelable {
    /**
     * Unparceling is delegated to this external creator, which must match the field order used in
     * writeToParcel.
     */
    public static final Creator<PromoInfo> CREATOR = new TaskInfoCreator();
    public String windowPic;
    public String title;
    public String content;
    public String imageUrl;
    public String linkUrl;

    /**
     * Each static setter returns the value it stores, so an assignment can sit inside a larger
     * expression.
     */
    public static String setTitle(PromoInfo promoInfo, String str) {
        promoInfo.title = str;
        return str;
    }

    public static String setContent(PromoInfo promoInfo, String str) {
        promoInfo.content = str;
        return str;
    }

    public static String setLinkUrl(PromoInfo promoInfo, String str) {
        promoInfo.linkUrl = str;
        return str;
    }

    public static String setWindowPic(PromoInfo promoInfo, String str) {
        promoInfo.windowPic = str;
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The keys are read exactly as spelled here ("window_pic" but "imageUrl"). A missing key gives
     * optString's default string instead of null, so every field set by this method is non-null.
     */
    public static PromoInfo fromJson(JSONObject jSONObject) {
        PromoInfo promoInfo = new PromoInfo();
        promoInfo.windowPic = jSONObject.optString("window_pic");
        promoInfo.title = jSONObject.optString("title");
        promoInfo.content = jSONObject.optString("content");
        promoInfo.imageUrl = jSONObject.optString("imageUrl");
        promoInfo.linkUrl = jSONObject.optString("linkUrl");
        return promoInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is windowPic, title, content, imageUrl, linkUrl; changing it without changing
        // the creator would shift values into the wrong fields.
        parcel.writeString(this.windowPic);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.linkUrl);
    }

    public static String setImageUrl(PromoInfo promoInfo, String str) {
        promoInfo.imageUrl = str;
        return str;
    }
}
